package nz.co.belretro.droidbanking.locator.common.logic.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import qa.c_2;

/**
 * One closed day for a location. The three strings start empty, so they are never null unless set
 * to null.
 */
public class LocationClosedDate implements Serializable {
    @c_2("name")
    @NonNull public String dayName = "";

    @Nullable
    @c_2("description")
    public String description;

    @c_2("type")
    @NonNull public String dayType = "";

    @c_2("day")
    @NonNull public String dayDate = "";

    @c_2("affectAllStores")
    public boolean affectAllStores;
}
