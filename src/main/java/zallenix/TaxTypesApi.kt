package zallenix

import nz.co.belretro.droidbanking.payments.common.taxtype.services.TaxTypeDataResponseDto
import retrofit2.Response
import retrofit2.http.GET

/** The bank's configuration for payments to Inland Revenue: the tax types a customer can pay. */
interface TaxTypesApi {
    @GET("/mib/api/configuration/nonCustomerData")
    suspend fun taxTypes(): Response<TaxTypeDataResponseDto>
}
