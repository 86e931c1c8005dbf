/*
 * Fetches CRS actions for the customer while a loading flag is shown. It then either publishes the
 * add-account intent or shows the CRS error.
 */
package app.viewmodel3

import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse

suspend fun crsStatusCoroutine(viewModel: AccountsHostViewModel) {
    try {
        viewModel.isLoading.value = true
        var response: Response<CommonReportingStandardGetActionsResponse>
        // The new flow skips the repository's cache, and the old flow uses the cached fetch.
        if (viewModel.isNewCrsFlow) {
            response = viewModel.crsRepository.fetchActionsNoCache(viewModel.accountRepository.getCustomerNumber())
        } else {
            response = viewModel.crsRepository.fetchActions(viewModel.accountRepository.getCustomerNumber())
        }
        viewModel.isLoading.value = false
        if (response.isSuccessful) {
            val responseBody = response.body()
            // A null body makes !! throw, which the Throwable handler catches to show the error.
            // An INVALID status launches nothing.
            if (viewModel.getAssessedStatus(responseBody!!) != CommonReportingStandardActionsAssessedStatus.INVALID) {
                viewModel.launchIntent.value = viewModel.accountBalancesProvider.getAddAccountIntent()
            }
        } else {
            try {
                viewModel.showCrsError()
            } catch (e: Exception) {
                viewModel.errorReporter.logError(e)
                viewModel.showCrsError()
            }
        }
    } catch (apiException: HttpException) {
        // Each failure handler clears the loading flag, because the normal reset after the fetch
        // was skipped.
        viewModel.isLoading.value = false
        viewModel.errorReporter.logError(apiException)
        viewModel.showCrsError()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (t: Throwable) {
        viewModel.isLoading.value = false
        viewModel.errorReporter.logError(t)
        viewModel.showCrsError()
    }
}
