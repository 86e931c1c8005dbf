/*
 * Submits a repayment change for the view model's loan account and reacts to the outcome. On
 * success it records an analytics event, clears the local pending repayment, refreshes accounts
 * and transactions, and tells the assessment listener that no assessment is needed. On an
 * unsuccessful response or an exception it sets statusPanel to failureCompletionParams and shows
 * an error chosen from the first error code or the exception type.
 */
package app.repayment

import analytics.AnalyticsEvent
import logging.Logger
import com.google.gson.Gson
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentAssesmentDto
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ChangeRepaymentOperationType
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ErrorCode
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ErrorsDTO
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

import java.math.BigDecimal

/**
 * Process a change repayment.
 * @param amount Amount of the new repayment.
 * @param comment Comment about the change.
 */
internal suspend fun MeldaVexViewModel.ChangeRepaymentCoroutine(amount: Double, comment: String) {
    // Cleared first so that it is true only after a successful response.
    repaymentChanged = false

    try {
        val accountNo = loanAccount.accountNumber()
        // The amount is formatted with decimalFormat before BigDecimal parses it, so the value
        // sent is the formatted text rather than the double's exact binary value.
        val dto = ChangeRepaymentAssesmentDto(BigDecimal(MeldaVexViewModel.decimalFormat.format(amount)), ChangeRepaymentOperationType.PAYMENT, comment)
        val response = businessLendingService.submitChangeRepayment(accountNo, dto)

        if (response.response.isSuccessful) {
            repaymentChanged = true

            val eventBuilder = AnalyticsEvent.EventBuilder()
            eventBuilder.setId("businessLoansChangeRepayment:3.result")
            eventBuilder.putData("eventOrigin", "User")
            eventBuilder.putData("loanAccountNumber", loanAccount.accountNumber)
            // These values come from the earlier assessmentResult, not from this response; the
            // safe calls pass null wherever the assessment is missing.
            eventBuilder.putData("newRepaymentAmount", MeldaVexViewModel.formatMoney(assessmentResult?.futureLoanState?.repaymentAmount))
            eventBuilder.putData("newExpectedEndDate", assessmentResult?.futureLoanState?.maturityDate?.toString("yyyy-MM-dd"))
            eventBuilder.putData("newFinalPayment", MeldaVexViewModel.formatMoney(assessmentResult?.futureLoanState?.finalRepaymentAmount))
            eventBuilder.putData("yearsSaved", calculateYearsSaved(assessmentResult?.currentLoanState?.maturityDate, assessmentResult?.futureLoanState?.maturityDate))
            eventBuilder.putData("interestSaved", MeldaVexViewModel.formatMoney(assessmentResult?.interestToMaturityDifference))
            eventBuilder.build(analytics)

            // Clear the pending repayment locally, then refresh the accounts
            loanAccount.hasPendingRepayment = false
            loanAccount.pendingRepayment = null
            accountSource.fetchAccounts()

            assessmentListener?.onAssessmentNotRequired()
            accountTransactions.setAccount(loanAccount)
        } else {
            statusPanel.value = failureCompletionParams
            Logger.debug("error calling businessLoans payment endpoint, code == ${response.response.code()}")
            val gson = Gson()
            // A null or unparseable body makes this line throw, and the general catch below turns
            // that into the server error.
            val errorsDTO = gson.fromJson(response.errorBody?.string(), ErrorsDTO::class.java) as ErrorsDTO
            // Only the first error's code is checked; any other code, or an empty list, gets the
            // generic server message.
            if (errorsDTO.errors.isNotEmpty() && errorsDTO.errors[0].code == ErrorCode.DAILYCHANGEREPAYMENTSEXCEEDED) {
                showStatusError(R.string.ChangeRepayment_Error_NumberOfTrans_Title, R.string.ChangeRepayment_Error_NumberOfTrans)
            } else {
                showStatusError(R.string.BusinessLoan_Error_Server_Title, R.string.BusinessLoan_Error_Server)
            }
        }
    } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
        // This handler comes before the Exception one, so lost connectivity gets the internet
        // message rather than the server one.
        Logger.error(e, "Network error calling businessLoans payment endpoint")
        statusPanel.value = failureCompletionParams
        showStatusError(R.string.BusinessLoan_Error_Internet_Title, R.string.BusinessLoan_Error_Internet)
    } catch (e: Exception) {
        Logger.error(e, "General error calling businessLoans payment endpoint")
        statusPanel.value = failureCompletionParams
        showStatusError(R.string.BusinessLoan_Error_Server_Title, R.string.BusinessLoan_Error_Server)
    }
}
