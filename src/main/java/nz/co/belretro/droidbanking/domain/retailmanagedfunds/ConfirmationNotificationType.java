/*
 * Binds the four confirmation channel strings, from "none" to "internetBanking", to enum constants
 * that Gson reads and writes by name.
 */
package nz.co.belretro.droidbanking.domain.retailmanagedfunds;

import com.google.gson.annotations.SerializedName;

public enum ConfirmationNotificationType {

    @SerializedName(value = "none")
    NONE,

    @SerializedName(value = "email")
    EMAIL,

    @SerializedName(value = "sms")
    SMS,

    @SerializedName(value = "internetBanking")
    INTERNET_BANKING

}
