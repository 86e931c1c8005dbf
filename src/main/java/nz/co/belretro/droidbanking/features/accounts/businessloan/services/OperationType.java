package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import com.google.gson.annotations.SerializedName;

/**
 * Constant names stand as spelled, so ASSESMENT maps to "assessment". PAYMENT maps to "payment",
 * not "transact".
 */
public enum OperationType {
    @SerializedName("assessment")
    ASSESMENT("assessment"),
    @SerializedName("payment")
    PAYMENT("payment");
    
    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String type;

    OperationType(String str) {
        this.type = str;
    }
}
