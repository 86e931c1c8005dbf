/*
 * Binds the JSON strings "none", "homeEmail" and "workEmail" to enum constants for Gson.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds;

import com.google.gson.annotations.SerializedName;

public enum EmailPreferenceType {
    @SerializedName("none")
    NONE,
    @SerializedName("homeEmail")
    HOME_EMAIL,
    @SerializedName("workEmail")
    WORK_EMAIL
}
