/*
 * Gathers a location's id, names, opening hours, closed dates and features into one Serializable
 * object filled by Gson. The three lists have no initializer, so they hold whatever the JSON
 * supplies.
 */
package nz.co.belretro.droidbanking.locator.common.logic.models;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LocatorDetails implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    @NonNull public String name = "";

    @SerializedName("title")
    @NonNull public String title = "";

    @SerializedName("operatingHours")
    @NonNull public List<LocationOperatingHours> operatingHours;

    @SerializedName("closedDates")
    @NonNull public List<LocationClosedDate> closedDates;

    @SerializedName("features")
    @NonNull public List<LocatorDetailsFeature> features;
}
