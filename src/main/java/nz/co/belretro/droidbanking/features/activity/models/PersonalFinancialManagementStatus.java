/*
 * Lists the statuses Gson can read from or write to JSON for this model. Each is bound by
 * SerializedName to a string identical to its constant name. Gson yields null for an incoming
 * string that matches none of them.
 */
package nz.co.belretro.droidbanking.features.activity.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum  PersonalFinancialManagementStatus {
    @SerializedName ("CUSTOMER_WARNING") CUSTOMER_WARNING ("CUSTOMER_WARNING"),
    @SerializedName ("CUSTOMER_OVERSEAS") CUSTOMER_OVERSEAS ("CUSTOMER_OVERSEAS"),
    @SerializedName ("NO_RECORD") NO_RECORD ("NO_RECORD"),
    @SerializedName ("UNDER_AGE") UNDER_AGE ("UNDER_AGE"),
    @SerializedName ("NO_ACCOUNT") NO_ACCOUNT ("NO_ACCOUNT"),
    @SerializedName ("NO_CARD") NO_CARD ("NO_CARD"),
    @SerializedName ("NOT_OPTED_IN") NOT_OPTED_IN ("NOT_OPTED_IN"),
    @SerializedName ("OPTED_IN") OPTED_IN ("OPTED_IN"),
    @SerializedName ("OPTED_OUT") OPTED_OUT ("OPTED_OUT");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Holds the same text as the constant's name and its serialized form.
     */
    private final String status;

    PersonalFinancialManagementStatus(String status) {
        this.status = status;
    }

}
