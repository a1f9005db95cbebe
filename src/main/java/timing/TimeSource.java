/*
 * A StreamSpec subtype that adds no fields or methods.
 */
package timing;

import pipeline.StreamSpec;

public class TimeSource extends StreamSpec {
}
