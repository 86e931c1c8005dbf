package nz.co.belretro.droidbanking.features.rewards.logic.providers;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import qa.c_2;

public enum RewardScheme {
    /**
     * Each constant carries its own short code in the c_2 annotation, separate from its name.
     */
    @c_2("FB")
    FLY_BUYS,
    @c_2("CB")
    CASH_BACKS;

    private static final a_2 $ENTRIES = d1_2.d(values());
}
