/*
 * Lists the preference keys shared across the app; each constant carries a fixed storage string,
 * returned by getKey to satisfy PreferenceKey.
 */
package nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts;

import androidx.annotation.NonNull;

import app.prefs.PreferenceKey;

public enum CommonSharedPreferenceKey implements PreferenceKey {
    /**
     * Each constant's string is distinct from every other, and getKey hands out the string, not
     * the constant name, so renaming a constant leaves its key unchanged while editing a string
     * changes it.
     */
    STATUS_MESSAGE_DISMISSED_BY_USER("statusMessageDismissedByUser"),
    PIN_ENABLED("nz.co.belretro.droidbanking.features.pin.enabled"),
    FINGERPRINT_ENABLED("cspkfe201603"),
    FINGERPRINT_KEY("cspkfk201603"),
    FINGERPRINT_KEY_INITIALISATION_VECTOR("cspkfkiv201603"),
    FINGERPRINT_LOGON_WHATS_NEW_SHOWN("cspkflwns201605"),
    GOOGLE_PAY_STEP_UP_INITIALISED_LOGIN("cspkapsuil201609"),
    ONE_TIME_PASSWORD_RESERVED_TIMESTAMP("cspkotprt201609"),
    PUSH_NOTIFICATION_TOKEN("cspkpnt201704"),
    MONEY_IN_SUBSCRIPTION("cspkmins201708"),
    MOBILE_AUTHENTICATOR_AUTHENTICATION_COUNTDOWN_STATE("cspkmaacs201806"),
    MOBILE_AUTHENTICATOR_RETRIEVING_COUNTDOWN_STATE("cspkmarcs201806"),
    MOBILE_AUTHENTICATOR_EXPOSED_NETGUARD_CODE("cspkmaenc201806"),
    MOBILE_AUTHENTICATOR_SAVE_TIMESTAMP("cspkmast201806"),
    DOCUMENTS_LAST_SEEN_TURN_OFF_PAPER("cspkdlstop201806"),
    USE_TE_REO_PRIMARY_LANGUAGE("cspkutrpl201808"),
    BANK_EMPLOYEE_INDICATOR("cspkbei201809"),
    ENCRYPTED_TEXT_TEST("cspkett201812"),
    AUTHENTICATOR_ONLY_MODE("cspkaom201909");

    /**
     * Set once per constant and never changed.
     */
    private final String mKey;

    CommonSharedPreferenceKey(@NonNull String key) {
        mKey = key;
    }

    @Override
    @NonNull
    public final String getKey() {
        return mKey;
    }
}
