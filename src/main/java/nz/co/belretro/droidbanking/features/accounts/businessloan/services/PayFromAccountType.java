package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import com.google.gson.annotations.SerializedName;

/**
 * There is a single constant, and both its string and its SerializedName value are "account".
 */
public enum PayFromAccountType {
    @SerializedName("account")
    ACCOUNT("account");
    
    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String type;

    PayFromAccountType(String str) {
        this.type = str;
    }
}
