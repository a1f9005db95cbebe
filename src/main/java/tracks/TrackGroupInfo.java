/*
 * Empty class with no fields or methods, used as a type.
 */
package tracks;

public class TrackGroupInfo {
}
