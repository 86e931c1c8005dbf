/*
 * Gson maps the JSON strings spending and nonSpending onto these two constants; the camel-case
 * wire names differ from the Java constant names.
 */
package nz.co.belretro.droidbanking.features.activity.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum SpendType {
    @SerializedName ("spending") SPENDING,
    @SerializedName ("nonSpending") NON_SPENDING;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
