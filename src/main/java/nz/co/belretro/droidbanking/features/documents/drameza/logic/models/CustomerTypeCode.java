/*
 * Names two customer kinds, which Gson reads and writes as the strings individual and nonPersonal
 * rather than as the constant names.
 */
package nz.co.belretro.droidbanking.features.documents.drameza.logic.models;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

public enum CustomerTypeCode {

    @SerializedName("individual")
    INDIVIDUAL,

    @SerializedName("nonPersonal")
    NON_PERSONAL;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
