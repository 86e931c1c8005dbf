package app.auth.codec;

import androidx.annotation.Nullable;

import devicedata.NetguardMobileDeviceRegistration;

/**
 * The device's soft token ("Netguard"): activation after a full log-in, the one-time codes it
 * generates, and the identifiers that register this device with the bank. NetguardTokenStore is
 * the app's implementation.
 */
public interface NetguardProvider {
    /** Moves a token kept in plain preferences into encrypted storage. */
    void migrateToEncryptedStorage();

    void clearTokenData();

    void clearAllData();

    @Nullable
    String getFastAccessId();

    void setFastAccessId(@Nullable String fastAccessId);

    boolean needsMigration();

    /** True once this device holds an activated token. */
    boolean hasToken();

    /** Activates the token; returns its code, or null when activation failed. */
    @Nullable
    String activate(@Nullable String fastAccessId, String melvaVoSerialNumber, @Nullable String activationCode);

    String getDeviceId();

    NetguardMobileDeviceRegistration getTokenDetails();

    @Nullable
    String getOtp();

    String getSerialNumber();

    @Nullable
    String getNextOtp();
}
