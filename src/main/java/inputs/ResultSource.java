/*
 * Empty marker interface that declares no methods.
 */
package inputs;

public interface ResultSource {
}
