/*
 * Gson binds the lowercase JSON strings monthly and weekly to these two frequency constants
 * through their SerializedName annotations.
 */
package nz.co.belretro.droidbanking.features.activity.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum TargetFrequency {
    @SerializedName ("monthly") MONTHLY,
    @SerializedName ("weekly") WEEKLY;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
