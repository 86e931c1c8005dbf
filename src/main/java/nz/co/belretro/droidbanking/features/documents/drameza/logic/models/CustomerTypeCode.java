package nz.co.belretro.droidbanking.features.documents.drameza.logic.models;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import com.google.gson.annotations.SerializedName;

public enum CustomerTypeCode {

    /**
     * Reordering these two constants changes ordinal() and the order of entries.
     */
    @SerializedName("individual")
    INDIVIDUAL,

    @SerializedName("nonPersonal")
    NON_PERSONAL;

    private static final a_2 entries = d1_2.d(values());
}
