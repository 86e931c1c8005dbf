/*
 * Two kinds of tip event, impression and activation, which Gson reads and writes as those
 * lowercase JSON strings.
 */
package nz.co.belretro.droidbanking.features.activity.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum TipAction {
    @SerializedName ("impression") IMPRESSION,
    @SerializedName ("activation") ACTIVATION;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
