/*
 * Empty marker interface that declares no methods.
 */
package installations;

public interface InstallationsApi {
}
