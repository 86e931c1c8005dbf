package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import qa.c_2;

/**
 * Each constant's string matches its c_2 value. PAYMENT here is "transact", unlike
 * OperationType.PAYMENT, which is "payment".
 */
public enum ChangeRepaymentOperationType {
    @c_2("assessment")
    ASSESMENT("assessment"),
    @c_2("transact")
    PAYMENT("transact");
    
    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String type;

    ChangeRepaymentOperationType(String str) {
        this.type = str;
    }
}
