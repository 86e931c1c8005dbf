package app.wellabex

class WellaBexFeeProvider(private val wellaBexFeeService: WellaBexFeeApi) :
    RateProvider {
    override suspend fun requestWellaBexFee(): Double? {
        // Any exception, unsuccessful response or missing body yields null instead of a fee.
        return try {
            wellaBexFeeService.fetchNonCustomerFees()
                .takeIf { it.response.isSuccessful }
                ?.body
                ?.getWellaBexFee()
        } catch (e: Exception) {
            null
        }
    }
}
