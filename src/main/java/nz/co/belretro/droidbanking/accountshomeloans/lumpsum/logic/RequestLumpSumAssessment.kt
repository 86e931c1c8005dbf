/*
 * Requests a lump-sum payment assessment for the view model's home loan and the given amount, and
 * drives the view model's animation flag, result model and listener around the call. A response of
 * any code goes to handleAssessmentResponse with the same payment and amount. A failure tells the
 * listener that no assessment is required and sets an error message.
 */
package nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic

import java.util.concurrent.CancellationException
import logging.Logger
import nz.co.belretro.droidbanking.accountsEldaRex.R
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

internal suspend fun requestLumpSumAssessment(viewModel: LumpSumViewModel, amount: String, lumpSumPayment: HomeLoanAccountDetail.LumpSumPayment) {
    try {
        viewModel.isAnimating = true
        viewModel.viewState.resultModel.onResubmit()
        Logger.d("LumpsSumViewModel: LumpSumAmountChanged: API request for ==> $amount")
        val response = viewModel.eldaRexApi.getLumpSumPaymentAssessment(viewModel.homeLoanAccount().enterpriseAccountId, amount)
        Logger.d("LumpsSumViewModel: LumpSumAmountChanged: API request for $amount result <== ${response.code()}")
        // The flag is cleared before the response is handled, so the handling runs with animation
        // already off.
        viewModel.isAnimating = false
        viewModel.handleAssessmentResponse(lumpSumPayment, response, amount)
    } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
        // This catch comes before the general one, so a missing connection gets the
        // internet-specific message.
        viewModel.isAnimating = false
        viewModel.assessmentListener?.onAssessmentNotRequired()
        Logger.e(e, "error calling home loans lump sum assessment endpoint")
        viewModel.viewState.resultModel.errorMessage.set(viewModel.context.getString(R.string.HomeLoan_LumpSum_Error_Internet))
    } catch (e: CancellationException) {
        // Cancellation only notifies the listener, leaving isAnimating as it was and setting no
        // error message.
        viewModel.assessmentListener?.onAssessmentNotRequired()
    } catch (e: Exception) {
        // Any other exception gets the generic assessing message, including one thrown by
        // handleAssessmentResponse.
        viewModel.isAnimating = false
        viewModel.assessmentListener?.onAssessmentNotRequired()
        Logger.e(e, "error calling home loans lump sum assessment endpoint")
        viewModel.viewState.resultModel.errorMessage.set(viewModel.context.getString(R.string.HomeLoan_LumpSum_AssessingError))
    }
}
