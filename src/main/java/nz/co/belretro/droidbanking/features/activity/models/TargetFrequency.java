package nz.co.belretro.droidbanking.features.activity.models;

import com.google.android.play.core.assetpacks.d1_2;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

/**
 * Constants map to lowercase wire values through their serialized names.
 */
public enum TargetFrequency {
    @SerializedName ("monthly") MONTHLY,
    @SerializedName ("weekly") WEEKLY;

    private static final EnumEntries ENTRIES = d1_2.d(values());
}
