package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import qa.c_2;

/**
 * Each constant holds the same string as its c_2 annotation. Keep the two identical when adding
 * codes.
 */
public enum ErrorCode {
    @c_2("insufficientFunds")
    INSUFFICIENTFUNDS("insufficientFunds"),
    @c_2("dailyLumpSumTransactionsExceeded")
    DAILYLUMPSUMTRANSACTIONSEXCEEDED("dailyLumpSumTransactionsExceeded"),
    @c_2("dailyMeldaVexExceeded")
    DAILYCHANGEREPAYMENTSEXCEEDED("dailyMeldaVexExceeded");
    
    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String type;

    ErrorCode(String str) {
        this.type = str;
    }
}
