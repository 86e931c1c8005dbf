package app.feature;

/**
 * Has no default methods, so an implementation must supply every flag, accessor and reset.
 */
public interface FeatureFlags {
	boolean isEnabled();

	boolean isAvailable();

	boolean isActive();

	boolean isVisible();

	boolean isAllowed();

	boolean isSupported();

	boolean isRequired();

	boolean isReady();

	boolean isConfigured();

	String getKey();

	String getValue();

	String getName();

	String getDescription();

	String getOsVersion();

	void reset();
}
