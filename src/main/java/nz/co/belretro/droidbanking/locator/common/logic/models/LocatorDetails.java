package nz.co.belretro.droidbanking.locator.common.logic.models;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

import qa.c_2;

/**
 * One location with its weekly hours, closed days and features. Each element class is also
 * Serializable, which Java serialization of this object requires.
 */
public class LocatorDetails implements Serializable {
    @c_2("id")
    public int id;

    @c_2("name")
    @NonNull public String name = "";

    @c_2("title")
    @NonNull public String title = "";

    @c_2("operatingHours")
    @NonNull public List<LocationOperatingHours> operatingHours;

    @c_2("closedDates")
    @NonNull public List<LocationClosedDate> closedDates;

    @c_2("features")
    @NonNull public List<LocatorDetailsFeature> features;
}
