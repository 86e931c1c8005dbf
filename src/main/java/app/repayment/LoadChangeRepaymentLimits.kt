/*
 * Fetches the change-repayment limits for a term loan through the view model's business lending
 * service, then either applies them or shows a load error. The result is usable only when the HTTP
 * status is successful and the body is non-null. Every other outcome, including a thrown
 * exception, ends in showLoadError with a title and message string pair.
 */
package app.repayment

import logging.Logger

import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexViewModel
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException as NetworkRequestException

suspend fun MeldaVexViewModel.loadChangeRepaymentLimits(account: TermLoanAccount) {
    try {
        Logger.log("MeldaVexViewModel: loadChangeRepaymentDetails: Attempting to load for business loan '${account.accountNumber}', hash=${account.accountHash}")
        val apiResponse = businessLendingService.getChangeRepaymentLimits(account.enterpriseAccountId)
        Logger.log("MeldaVexViewModel: loadChangeRepaymentDetails: API request for for business loan '${account.accountNumber}', hash=${account.accountHash} returned with <== ${apiResponse.response.code()}")
        val repaymentLimitsResponse = apiResponse.data
        // A successful status with a null body still falls through to the server error branch.
        if (apiResponse.response.isSuccessful && repaymentLimitsResponse != null) {
            applyRepaymentLimits(account, repaymentLimitsResponse)
        } else {
            showLoadError(account, null,
                R.string.BusinessLoan_Error_Server_Title, R.string.BusinessLoan_Error_Server)
        }
    } catch (e: NetworkRequestException) {
        // This catch comes before the general Exception handler so that a lost connection shows
        // the internet message rather than the server one.
        showLoadError(account, e,
            R.string.BusinessLoan_Error_Internet_Title, R.string.BusinessLoan_Error_Internet)
    } catch (e: Exception) {
        showLoadError(account, e,
            R.string.BusinessLoan_Error_Server_Title, R.string.BusinessLoan_Error_Server)
    }

}
