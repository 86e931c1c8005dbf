package app.eldarex.rollover

import com.squareup.moshi.Moshi
import java.util.concurrent.CancellationException
import nz.co.belretro.droidbanking.accountshomeloans.logic.models.ErrorsDTO
import retrofit2.HttpException

suspend fun RolloverChangeRepaymentViewModel.triggerAssessmentRequest(
    formattedAmount: String,
    amount: Double,
) {
    try {
        isAssessing = true

        val result = homeLoanService.getRolloverOption(
            loanAccountNumber = enterpriseAccountId,
            internalAccountKey = productCode,
            sfAccountId = sfAccountId,
            bcenRefixKey = bcenRefixKey,
            bcenFixedBillingKeys = bcenFixedBillingKeys,
            proposedRepaymentAmount = formattedAmount
        )

        // Cleared before the stale check, so an early return never leaves isAssessing set.
        isAssessing = false

        // A newer assessment job is running, so this response is stale. It is dropped, and any
        // queued amount is left for that job.
        if (assessJob?.isActive == true) {
            return
        } else {
            onAssessResponse(amount, result)
        }

        // Assess the amount that was queued while this request was running, if any.
        pendingAmount?.let { newAmount ->
            pendingAmount = null
            lastAssessment = null
            rolloverFormState.formError = null
            updateImpact(newAmount)
            assessAmount(newAmount)
        }
    } catch (e: CancellationException) {
        resetAssessState()
    } catch (e: HttpException) {
        onAssessError(amount)
        crashlyticsLogger.logError(e)
        val rawBody = e.response()?.errorBody()?.string()

        // If the error body does not parse as ErrorsDTO, the raw body is logged instead, along
        // with the parse failure.
        try {
            val errorResponse: ErrorsDTO? = Moshi.Builder().build()
                .adapter(ErrorsDTO::class.java)
                .fromJson(rawBody.toString())

            crashlyticsLogger.log(
                "The home loan rollover change repayment assess was unsuccessful; " +
                        "code: ${e.response()?.code()}; " +
                        "response: $errorResponse",
            )
        } catch (exception: Exception) {
            crashlyticsLogger.log(
                "The home loan rollover change repayment assess was unsuccessful; " +
                        "code: ${e.response()?.code()}; " +
                        "raw response: $rawBody",
            )
            crashlyticsLogger.logError(exception)
        }
    } catch (e: Exception) {
        onAssessError(amount)
        crashlyticsLogger.logError(e)
    }
}
