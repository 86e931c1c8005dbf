package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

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
    
    private static final EnumEntries<ChangeRepaymentOperationType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    ChangeRepaymentOperationType(String type) {
        this.type = type;
    }
}
