/*
 * Gson reads and writes active or inactive in JSON as these two constants, matched by the
 * lowercase SerializedName strings.
 */
package nz.co.belretro.droidbanking.features.activity.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum TargetStatus {
    @SerializedName ("active") ACTIVE,
    @SerializedName ("inactive") INACTIVE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
