/*
 * Holds one day on which a location is closed, filled from JSON by Gson through the SerializedName
 * keys. The non-null strings start as "", so a key absent from the JSON leaves them empty, while
 * description has no default.
 */
package nz.co.belretro.droidbanking.locator.common.logic.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LocationClosedDate implements Serializable {
    @SerializedName("name")
    @NonNull public String dayName = "";

    @Nullable
    @SerializedName("description")
    public String description;

    @SerializedName("type")
    @NonNull public String dayType = "";

    @SerializedName("day")
    @NonNull public String dayDate = "";

    @SerializedName("affectAllStores")
    public boolean affectAllStores;
}
