/*
 * Maps the three advice levels in the JSON to enum constants, and Gson matches each one by its
 * serialized name.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds;

import com.google.gson.annotations.SerializedName;

public enum AdviceLevelType {
    @SerializedName(value = "noAdvice")
    NO_ADVICE,
    @SerializedName(value = "classAdvice")
    CLASS_ADVICE,
    @SerializedName(value = "personalisedAdvice")
    PERSONALISED_ADVICE
}
