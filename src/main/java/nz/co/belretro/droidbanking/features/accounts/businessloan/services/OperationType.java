package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import qa.c_2;

/**
 * Constant names stand as spelled, so ASSESMENT maps to "assessment". PAYMENT maps to "payment",
 * not "transact".
 */
public enum OperationType {
    @c_2("assessment")
    ASSESMENT("assessment"),
    @c_2("payment")
    PAYMENT("payment");
    
    private static final a_2 $ENTRIES = d1_2.d(values());
    private final String type;

    OperationType(String str) {
        this.type = str;
    }
}
