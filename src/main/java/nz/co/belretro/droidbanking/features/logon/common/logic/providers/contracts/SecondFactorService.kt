package nz.co.belretro.droidbanking.features.logon.common.logic.providers.contracts

import l50.Response
import okhttp3.ResponseBody
import p50.Body
import p50.POST
import qa.SerializedName

interface SecondFactorService {

    /**
     * Returns the raw response body, so checking the status and parsing the body is left to the
     * caller.
     */
    @POST("/mib/api/secondfactor/authenticate-otp")
    suspend fun authenticateOtp(@Body request: OTPRequestDTO): Response<ResponseBody>

    /**
     * phoneTime is sent as a plain string, not as a parsed time.
     */
    data class OTPRequestDTO(
        @SerializedName("otp")
        private val otp: String,

        @SerializedName("hardwareIdentifier")
        private val hardwareIdentifier: String,

        @SerializedName("melvaVoSerialNumber")
        private val melvaVoSerialNumber: String,

        @SerializedName("phoneTime")
        private val phoneTime: String
    )
}
