/*
 * Holds one error's code and description from JSON; either may be absent, so both default to null.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.providers

import com.google.gson.annotations.SerializedName

data class JsonErrorObject(
        @SerializedName("errorCode") var errorCode: String? = null,
        @SerializedName("errorDescription") var errorDescription: String? = null )
