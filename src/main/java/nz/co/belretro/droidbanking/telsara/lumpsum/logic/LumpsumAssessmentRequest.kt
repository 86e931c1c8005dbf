/*
 * Runs one lump-sum assessment call for an entered amount against the shared LumpsumViewModel,
 * which holds all the state this request reads and writes. It stores the amount, clears the
 * previous assessment and shows loading before calling the lending service, then hides loading on
 * every path. On success it stores the result, notifies the assessment listener, refreshes the
 * summary and may send an analytics event. A failed response or an exception shows a title and
 * message error pair instead.
 */
package nz.co.belretro.droidbanking.telsara.lumpsum.logic

import analytics.AnalyticsEvent
import logging.Logger
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.OperationType
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException
import kotlin.coroutines.cancellation.CancellationException

class LumpsumAssessmentRequest(private val viewModel: LumpsumViewModel, private val amount: String) {
    suspend fun execute() {
        try {
            viewModel.lumpsumAmount = amount
            // Cleared before the call so that a failed or cancelled request leaves no assessment
            // from an earlier amount.
            viewModel.lastAssessment = null
            viewModel.showLoading()
            Logger.debug("LumpsumViewModel: LumpsumAmountChanged: API request for ==> $amount")
            // A null reference id throws at the !!, and the generic handler below catches it and
            // shows it as a server error.
            val response = viewModel.businessLendingService.assessLumpsum(viewModel.loanAccount.loanDetails.reference.id!!, viewModel.createAssessmentDto(amount, OperationType.ASSESMENT, null))

            Logger.debug("LumpsumViewModel: LumpsumAmountChanged: API request for $amount result <== ${response.response.code()}")

            // Hidden before the success check so both response branches run with loading off; the
            // catch blocks repeat this because an exception skips this line.
            viewModel.hideLoading()

            if (response.response.isSuccessful) {
                viewModel.lastAssessment = response.data
                viewModel.assessmentListener?.onAssessmentCompleted(viewModel.lastAssessment, viewModel.loanAccount)

                viewModel.pageState.summary.refresh()

                //Analytics
                if (!viewModel.loanAccount.isExcludedFromAnalytics()) {
                    AnalyticsEvent.EventBuilder().apply {
                        setEventName("businessLoansLumpSumPayment:1.changeAmount")
                        addAttribute("loanAccountNumber", viewModel.loanAccount.accountNumber())
                        addAttribute("changeMethod", "manualEntry")
                        addAttribute("lumpSumAmount", amount)
                        addAttribute("eventOrigin", "User")
                        // If lastAssessment is null this attribute is the text "null".
                        addAttribute("isMaturing", viewModel.lastAssessment?.isMaturingLoan.toString())
                    }.build(viewModel.analytics)
                }
            } else {
                Logger.warn("LumpsumViewModel: error calling businessloans assessment endpoint, code == ${response.response.code()}")
                viewModel.showError(R.string.BusinessLoan_Error_Server_Title, R.string.BusinessLoan_Error_Server)
            }
        } catch(e: NoInternetConnectionException) {
            viewModel.hideLoading()
            Logger.error(e, "LumpsumViewModel: error calling businessloans assessment endpoint")
            viewModel.showError(R.string.BusinessLoan_Error_Internet_Title, R.string.BusinessLoan_Error_Internet)
        } catch (e: CancellationException) {
            viewModel.hideLoading()
            throw e
        } catch (e: Exception) {
            viewModel.hideLoading()
            Logger.error(e, "LumpsumViewModel: error calling businessloans assessment endpoint")
            viewModel.showError(R.string.BusinessLoan_Error_Server_Title, R.string.BusinessLoan_Error_Server)
        }
    }
}
