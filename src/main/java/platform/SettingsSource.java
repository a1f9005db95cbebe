/*
 * Declares no methods of its own.
 */
package platform;

public interface SettingsSource {
}
