/*
 * Fetches rollover bounds for the account, product and new term and passes them to onBoundsLoaded;
 * on any failure the error is logged and openChooseRepayment is called instead.
 */
package app.eldarex.rollover

import app.network.ApiResponse
import retrofit2.HttpException

suspend fun RolloverChangeRepaymentViewModel.loadRolloverBounds() {
    try {
        val result = ApiResponse(homeLoanService.getRolloverBounds(
            accountNumber ?: "", productCode, newTerm.years, newTerm.months, newTerm.days,
        ))
        onBoundsLoaded(result)
    } catch (e: HttpException) {
        crashlyticsProvider.logError(e)
        openChooseRepayment()
    } catch (e: Exception) {
        crashlyticsProvider.logError(e)
        openChooseRepayment()
    }
}
