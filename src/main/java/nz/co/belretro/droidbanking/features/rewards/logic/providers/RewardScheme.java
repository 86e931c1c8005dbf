package nz.co.belretro.droidbanking.features.rewards.logic.providers;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum RewardScheme {
    /**
     * Each constant carries its own short code in the SerializedName annotation, separate from its name.
     */
    @SerializedName("FB")
    FLY_BUYS,
    @SerializedName("CB")
    CASH_BACKS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
