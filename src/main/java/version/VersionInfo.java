package version;

/**
 * Holds the "major.minor.patch" version that DroidBankingApp.onCreate reads from version.properties;
 * null when that file is missing or malformed.
 */
public final class VersionInfo {
    public String version;
}
