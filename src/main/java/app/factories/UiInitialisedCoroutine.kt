package app.factories

import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

suspend fun uiInitialisedCoroutine( viewModel: ChangeRepaymentViewModel, string :  String)   {
    // Any exception from fetching or applying the info, other than cancellation, is recorded and shown as a generic error.
    try {
        ChangeRepaymentViewModel.onChangeRepaymentInfo(
            viewModel, viewModel.homeLoanService.getChangeRepaymentInfo(string)
        )
    } catch (e : HttpException) {
        viewModel.crashlyticsProvider.logError(e)
        viewModel.showGenericError()
    }
    catch (e : CancellationException) {
        throw e
    }
    catch (e : Exception) {
        viewModel.crashlyticsProvider.logError(e)
        viewModel.showGenericError()
    }
}
