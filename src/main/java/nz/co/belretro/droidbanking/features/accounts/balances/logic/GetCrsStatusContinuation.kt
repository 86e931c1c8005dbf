/*
 * Runs the common reporting standard check before a new account is opened. It shows loading and
 * fetches the actions, or only their status, for the current customer. It then launches the
 * add-account intent, stops early, or shows the open-account error.
 */
package nz.co.belretro.droidbanking.features.accounts.balances.logic

import retrofit2.HttpException as h_2
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus

internal suspend fun AccountBalancesListViewModel.getCrsStatus() {
    try {
        events.showLoading.value = true

        // dialogsDisabled selects fetchActionStatus instead of fetchActions; both take the same
        // customer id.
        val response =
            if (dialogsDisabled) commonReportingStandardService.fetchActionStatus(sessionProvider.getCustomerId())
            else commonReportingStandardService.fetchActions(sessionProvider.getCustomerId())

        events.showLoading.value = false

        if (response.a.isSuccessful) {
            // An INVALID assessment returns at once without launching the add-account intent.
            if (handleActionsResponse(response.b!!) == CommonReportingStandardActionsAssessedStatus.INVALID) {
                return
            }
            events.launchIntent.value = accountBalancesProvider.getAddAccountIntent()
        } else {
            // Retry showing the error once if the first attempt fails
            try {
                showOpenAccountError()
            } catch (e: Exception) {
                crashlyticsProvider.logError(e)
                showOpenAccountError()
            }
        }
    } catch (e: h_2) {
        // Loading is cleared again in both catch blocks because the call can throw before loading
        // was turned off above.
        events.showLoading.value = false
        crashlyticsProvider.logError(e)
        showOpenAccountError()
    } catch (e: Throwable) {
        events.showLoading.value = false
        crashlyticsProvider.logError(e)
        showOpenAccountError()
    }
}
