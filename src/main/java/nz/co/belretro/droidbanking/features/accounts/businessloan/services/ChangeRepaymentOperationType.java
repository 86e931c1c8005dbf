package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant's string matches its SerializedName value. PAYMENT here is "transact", unlike
 * OperationType.PAYMENT, which is "payment".
 */
public enum ChangeRepaymentOperationType {
    @SerializedName("assessment")
    ASSESMENT("assessment"),
    @SerializedName("transact")
    PAYMENT("transact");
    
    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String type;

    ChangeRepaymentOperationType(String str) {
        this.type = str;
    }
}
