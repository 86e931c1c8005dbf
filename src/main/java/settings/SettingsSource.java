/*
 * Read-only access to a setting's timeout in milliseconds, its status flags and its label.
 */
package settings;

public interface SettingsSource {
	long getTimeoutMillis();

	boolean isAvailable();

	boolean isRequired();

	boolean isEnabled();

	boolean isSupported();

	String getLabel();
}
