package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.providers

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so either may be absent.
 */
data class JsonErrorObject(
        @c_2("errorCode") var errorCode: String? = null,
        @c_2("errorDescription") var errorDescription: String? = null )
