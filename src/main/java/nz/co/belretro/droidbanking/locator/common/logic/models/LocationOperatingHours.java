package nz.co.belretro.droidbanking.locator.common.logic.models;

import androidx.annotation.NonNull;

import java.io.Serializable;

import qa.c_2;

/**
 * Hours for one day of the week. Both times start as empty strings and both flags start false.
 */
public class LocationOperatingHours implements Serializable {
    @c_2("open")
    @NonNull public String openTime = "";

    @c_2("close")
    @NonNull public String closeTime = "";

    @c_2("closeAllDay")
    public boolean closeAllDay;

    @c_2("openAllDay")
    public boolean openAllDay;

    @c_2("dow")
    public int dayOfWeek;
}
