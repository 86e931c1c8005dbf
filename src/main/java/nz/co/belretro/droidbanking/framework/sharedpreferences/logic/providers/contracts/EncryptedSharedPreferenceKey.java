/*
 * Names the keys for encrypted preference values; getKey returns the fixed string each constant
 * was built with.
 */
package nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts;

public enum EncryptedSharedPreferenceKey {
    NETGUARD_TOKEN("espknt202207"),
    FAST_ACCESS_ID("espkfai202207");

    private final String key;

    EncryptedSharedPreferenceKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
