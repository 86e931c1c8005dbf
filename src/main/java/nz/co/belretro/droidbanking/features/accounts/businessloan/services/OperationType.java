/*
 * Gson maps each constant to the JSON string in its SerializedName annotation; PAYMENT is
 * "payment" here, while ChangeRepaymentOperationType.PAYMENT uses "transact".
 */
package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum OperationType {
    @SerializedName("assessment")
    ASSESMENT("assessment"),
    @SerializedName("payment")
    PAYMENT("payment");
    
    private static final EnumEntries<OperationType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Holds the same string as the constant's SerializedName value, so keep the two identical when
     * adding operations.
     */
    private final String type;

    OperationType(String type) {
        this.type = type;
    }
}
