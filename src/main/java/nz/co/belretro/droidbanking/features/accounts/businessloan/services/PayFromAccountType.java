package nz.co.belretro.droidbanking.features.accounts.businessloan.services;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

/**
 * There is a single constant, and both its string and its SerializedName value are "account".
 */
public enum PayFromAccountType {
    @SerializedName("account")
    ACCOUNT("account");
    
    private static final EnumEntries<PayFromAccountType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    PayFromAccountType(String type) {
        this.type = type;
    }
}
