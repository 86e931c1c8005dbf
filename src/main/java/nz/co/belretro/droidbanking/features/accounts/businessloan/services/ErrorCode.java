package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant holds the same string as its SerializedName annotation. Keep the two identical when adding
 * codes.
 */
public enum ErrorCode {
    @SerializedName("insufficientFunds")
    INSUFFICIENTFUNDS("insufficientFunds"),
    @SerializedName("dailyLumpSumTransactionsExceeded")
    DAILYLUMPSUMTRANSACTIONSEXCEEDED("dailyLumpSumTransactionsExceeded"),
    @SerializedName("dailyMeldaVexExceeded")
    DAILYCHANGEREPAYMENTSEXCEEDED("dailyMeldaVexExceeded");
    
    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String type;

    ErrorCode(String str) {
        this.type = str;
    }
}
