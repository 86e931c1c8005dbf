package nz.co.belretro.droidbanking.features.documents.drameza.logic.models;

import com.google.android.play.core.assetpacks.d1_2;

import enums.a_2;

import qa.c_2;

public enum CustomerTypeCode {

    /**
     * Reordering these two constants changes ordinal() and the order of entries.
     */
    @c_2("individual")
    INDIVIDUAL,

    @c_2("nonPersonal")
    NON_PERSONAL;

    private static final a_2 entries = d1_2.d(values());
}
