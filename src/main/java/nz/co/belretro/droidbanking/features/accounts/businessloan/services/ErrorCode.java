package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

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
    
    private static final EnumEntries<ErrorCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    ErrorCode(String type) {
        this.type = type;
    }
}
