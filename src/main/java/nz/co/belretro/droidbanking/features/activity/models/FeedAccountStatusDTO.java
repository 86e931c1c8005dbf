/*
 * Maps an account's open or closed state to and from JSON through Gson, which matches the
 * lowercase SerializedName strings; getStatus returns that same string.
 */
package nz.co.belretro.droidbanking.features.activity.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum FeedAccountStatusDTO {
    @SerializedName ("open") OPEN("open"),
    @SerializedName ("closed") CLOSED("closed");

    private final String status;

    FeedAccountStatusDTO(String status) {
        this.status = status;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final String getStatus() {
        return  status;
    }
}
