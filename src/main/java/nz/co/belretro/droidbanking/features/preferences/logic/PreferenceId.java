package nz.co.belretro.droidbanking.features.preferences.logic;

/**
 * The customer preferences the app reads and writes on the server, by their id there.
 */
public enum PreferenceId {
    NETGUARDMODE("netguardMode");

    private final String key;

    PreferenceId(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
