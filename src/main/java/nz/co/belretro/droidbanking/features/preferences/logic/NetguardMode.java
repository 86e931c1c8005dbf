/*
 * Lists two modes, each paired with a lowercase string that getValue returns; $ENTRIES holds the
 * constants in declaration order.
 */
package nz.co.belretro.droidbanking.features.preferences.logic;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum NetguardMode {
    MOBILE("mobile"),
    CARD("card");

    private static final EnumEntries<NetguardMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    NetguardMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
