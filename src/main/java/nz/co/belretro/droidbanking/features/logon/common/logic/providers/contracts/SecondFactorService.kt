/*
 * Retrofit endpoint that posts a one-time password with device identifiers and the phone's time as
 * a JSON body built from the nested request class.
 */
package nz.co.belretro.droidbanking.features.logon.common.logic.providers.contracts

import retrofit2.Response
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import com.google.gson.annotations.SerializedName

interface SecondFactorService {

    @POST("/mib/api/secondfactor/authenticate-otp")
    suspend fun authenticateOtp(@Body request: OTPRequestDTO): Response<ResponseBody>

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
