/*
 * Wraps one feature name of a location. Unlike the other models, it receives the name through its
 * constructor.
 */
package nz.co.belretro.droidbanking.locator.common.logic.models;

import androidx.annotation.NonNull;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class LocatorDetailsFeature implements Serializable {
    @SerializedName("name")
    @NonNull public String name;

    public LocatorDetailsFeature(@NonNull String name) {
        this.name = name;
    }
}
