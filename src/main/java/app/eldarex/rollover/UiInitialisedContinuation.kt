package app.eldarex.rollover

import retrofit2.HttpException

suspend fun RolloverChangeRepaymentViewModel.loadRolloverBounds() {
    // Any failure, HTTP or otherwise, is logged and falls back to opening the choose repayment
    // screen.
    try {
        val result = homeLoanService.getRolloverBounds(
            loanAccountNumber = enterpriseAccountId,
            internalAccountKey = productCode,
            sfAccountId = sfAccountId,
            bcenRefixKey = bcenRefixKey,
            bcenFixedBillingKeys = bcenFixedBillingKeys,
        )
        onBoundsLoaded(result)
    } catch (e: HttpException) {
        crashlyticsLogger.logError(e)
        openChooseRepayment()
    } catch (e: Exception) {
        crashlyticsLogger.logError(e)
        openChooseRepayment()
    }
}
