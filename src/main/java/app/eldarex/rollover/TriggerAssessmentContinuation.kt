/*
 * Sends one repayment assessment request for the new term and amount and passes the response to
 * onAssessResponse. Afterwards any queued pending amount is assessed; cancellation only resets
 * state, while other failures set the error state and are logged.
 */
package app.eldarex.rollover

import app.network.ApiResponse
import com.squareup.moshi.Moshi
import java.util.concurrent.CancellationException
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ErrorsDTO
import retrofit2.HttpException

suspend fun RolloverChangeRepaymentViewModel.triggerAssessmentRequest(
    formattedAmount: String,
    amount: Double,
) {
    try {
        viewState.assessing.set(true)

        val result = ApiResponse(homeLoanService.getRolloverOption(
            accountNumber ?: "", productCode, newTerm.years, newTerm.months, newTerm.days,
            formattedAmount
        ))

        // Cleared before the stale check, so an early return never leaves assessing set.
        viewState.assessing.set(false)

        // While assessJob is still active, the response is dropped: onAssessResponse is not called
        // and pendingAmount stays queued.
        if (assessJob?.isActive == true) {
            return
        } else {
            onAssessResponse(amount, result)
        }

        // Assess the amount that was queued while this request was running, if any.
        pendingAmount?.let { newAmount ->
            pendingAmount = null
            // The earlier assessment and the step-2 selection are cleared so they are not kept for
            // the new amount.
            lastAssessment = null
            rolloverFormState.selectedRolloverOptionStep2 = null
            updateImpact(newAmount)
            assessAmount(newAmount)
        }
    } catch (e: CancellationException) {
        // Cancellation only resets the assess state; no error is shown or logged.
        resetAssessState()
    } catch (e: HttpException) {
        onAssessError(amount)
        crashlyticsProvider.logError(e)
        // An OkHttp error body can be read only once, so it is kept for both log branches below.
        val rawBody = e.response()?.errorBody()?.string()

        try {
            val errorResponse: ErrorsDTO? = Moshi.Builder().build()
                .adapter(ErrorsDTO::class.java)
                .fromJson(rawBody.toString())

            crashlyticsProvider.log(
                "The home loan rollover change repayment assess was unsuccessful; " +
                        "code: ${e.response()?.code()}; " +
                        "response: $errorResponse",
            )
        } catch (exception: Exception) {
            // Reached when the body can't be parsed as ErrorsDTO; the raw text is logged instead,
            // together with the parse exception.
            crashlyticsProvider.log(
                "The home loan rollover change repayment assess was unsuccessful; " +
                        "code: ${e.response()?.code()}; " +
                        "raw response: $rawBody",
            )
            crashlyticsProvider.logError(exception)
        }
    } catch (e: Exception) {
        onAssessError(amount)
        crashlyticsProvider.logError(e)
    }
}
