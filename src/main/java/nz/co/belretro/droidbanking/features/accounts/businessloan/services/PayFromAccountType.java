package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import qa.c_2;

/**
 * There is a single constant, and both its string and its c_2 value are "account".
 */
public enum PayFromAccountType {
    @c_2("account")
    ACCOUNT("account");
    
    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String type;

    PayFromAccountType(String str) {
        this.type = str;
    }
}
