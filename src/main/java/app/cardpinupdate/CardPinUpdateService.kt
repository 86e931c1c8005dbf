package app.cardpinupdate

import app.network.ApiResponse
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.CreateTanDto
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.UpdatePinDto
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.VerifyCardDto
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.VerifyCardResponseDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The bank's card PIN service used to select a PIN: the card's CVV2 is checked first, then a
 * one-time TAN and the RSA public key are fetched, and the new PIN goes back as a PIN block
 * encrypted under that TAN and key.
 */
interface CardPinUpdateService {
    @POST("/v1/cards/{cardId}/verify")
    suspend fun verifyCard(@Path("cardId") cardId: String, @Body body: VerifyCardDto): ApiResponse<VerifyCardResponseDto>

    @POST("/v1/cards/{cardId}/pin/tan")
    suspend fun createTan(@Path("cardId") cardId: String): Response<CreateTanDto>

    @PUT("/v1/cards/{cardId}/pin")
    suspend fun updatePin(@Path("cardId") cardId: String, @Body body: UpdatePinDto): ApiResponse<ResponseBody>
}
