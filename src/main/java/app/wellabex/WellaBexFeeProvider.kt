/*
 * Returns the fee only from a successful response with a body. An unsuccessful status, a missing
 * body or any thrown exception gives null.
 */
package app.wellabex

class WellaBexFeeProvider(private val wellaBexFeeService: WellaBexFeeApi) :
    RateProvider {
    override suspend fun fetchRate(): Double? {
        return try {
            wellaBexFeeService.fetchNonCustomerFees()
                .takeIf { it.isSuccessful }
                ?.body()
                ?.getWellaBexFee()
        } catch (e: Exception) {
            null
        }
    }
}
