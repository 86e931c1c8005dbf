/*
 * Gson reads and writes a record's status as one of three JSON strings, realTime, posted or
 * unposted, via the SerializedName annotations.
 */
package nz.co.belretro.droidbanking.features.activity.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum Status {
    @SerializedName ("realTime") REAL_TIME,
    @SerializedName ("posted") POSTED,
    @SerializedName ("unposted") UNPOSTED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
