/*
 * Adds nothing to the media timeline period it extends.
 */
package player;

import media.TimelinePeriod;

public class Period extends TimelinePeriod {
}
