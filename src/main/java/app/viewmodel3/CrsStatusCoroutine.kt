package app.viewmodel3

import network.ApiException
import network.Response
import nz.co.belretro.droidbanking.accounts.home.logic.AccountsHostViewModel
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse

suspend fun crsStatusCoroutine(viewModel: AccountsHostViewModel) {
    try {
        viewModel.isLoading.value = true
        var response: Response<CommonReportingStandardGetActionsResponse>
        // Both flows return the same response type, so everything after this branch is shared.
        if (viewModel.isNewCrsFlow) {
            response = viewModel.crsRepository.getNewFlowActions(viewModel.userSession.getCustomerId())
        } else {
            response = viewModel.crsRepository.getActions(viewModel.userSession.getCustomerId())
        }
        viewModel.isLoading.value = false
        // A non-successful HTTP status raises no exception here; it gets the same error display as
        // a thrown failure.
        if (response.rawResponse.isSuccessful) {
            val responseBody = response.body
            // The body is assumed present on success; a null body throws into the Throwable
            // handler. An INVALID status launches nothing and shows no error.
            if (viewModel.getAssessedStatus(responseBody!!) != CommonReportingStandardActionsAssessedStatus.INVALID) {
                viewModel.launchIntent.value = viewModel.crsNavigator.createIntent()
            }
        } else {
            // A failed error display is reported and tried once more; a second failure reaches the
            // outer Throwable handler.
            try {
                viewModel.showCrsError()
            } catch (e: Exception) {
                viewModel.errorReporter.report(e)
                viewModel.showCrsError()
            }
        }
    } catch (apiException: ApiException) {
        viewModel.isLoading.value = false
        viewModel.errorReporter.report(apiException)
        viewModel.showCrsError()
    } catch (t: Throwable) {
        viewModel.isLoading.value = false
        viewModel.errorReporter.report(t)
        viewModel.showCrsError()
    }
}
