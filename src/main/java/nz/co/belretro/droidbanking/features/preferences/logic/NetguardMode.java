package nz.co.belretro.droidbanking.features.preferences.logic;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

/**
 * getValue returns the lowercase string given here, not the constant name, so compare against that
 * string.
 */
public enum NetguardMode {
    MOBILE("mobile"),
    CARD("card");

    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String value;

    NetguardMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
