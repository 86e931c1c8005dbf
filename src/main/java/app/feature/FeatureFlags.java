package app.feature;

/**
 * What the device offers (API level, NFC, telephony, root, notifications) and who it is; reset
 * reports the display settings. Has no default methods, so an implementation must supply every one.
 */
public interface FeatureFlags {
	boolean isAtLeastApi26();

	boolean isAtLeastApi28();

	boolean isAtLeastApi29();

	boolean isAtLeastApi30();

	boolean isAtLeastApi33();

	boolean areNotificationsEnabled();

	boolean isRooted();

	boolean hasNfc();

	boolean hasTelephony();

	String getAndroidId();

	String getManufacturer();

	String getModel();

	String getOsVersion();

	void reset();
}
