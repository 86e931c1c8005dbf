/*
 * Holds one day's opening times for a location, read by Gson. dayOfWeek comes from the "dow" key,
 * and both booleans stay false when their keys are absent.
 */
package nz.co.belretro.droidbanking.locator.common.logic.models;

import androidx.annotation.NonNull;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LocationOperatingHours implements Serializable {
    @SerializedName("open")
    @NonNull public String openTime = "";

    @SerializedName("close")
    @NonNull public String closeTime = "";

    @SerializedName("closeAllDay")
    public boolean closeAllDay;

    @SerializedName("openAllDay")
    public boolean openAllDay;

    @SerializedName("dow")
    public int dayOfWeek;
}
