package nz.co.belretro.droidbanking.features.rewards.logic.providers;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import com.google.gson.annotations.SerializedName;

public enum RewardScheme {
    /**
     * Each constant carries its own short code in the SerializedName annotation, separate from its name.
     */
    @SerializedName("FB")
    FLY_BUYS,
    @SerializedName("CB")
    CASH_BACKS;

    private static final a_2 $ENTRIES = d1_2.d(values());
}
