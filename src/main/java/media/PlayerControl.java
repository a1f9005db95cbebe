/*
 * Empty marker interface that declares no methods.
 */
package media;

public interface PlayerControl {
}
