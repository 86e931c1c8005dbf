/*
 * Loads home loan accounts, wraps them in ApiResponse for processHomeLoanAccountsResponse, and
 * logs failures to the view model's crashlyticsProvider, rethrowing coroutine cancellation.
 */
package ixdavik

import app.network.ApiResponse
import retrofit2.HttpException
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel.Companion.processHomeLoanAccountsResponse
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class CheckEldaRexLaunchErrorHandler(val viewModel: IxdaVikHostViewModel) {
  suspend fun execute() {
    try {
      val homeLoanAccountList = viewModel.homeLoanService.getHomeLoanAccounts()
      Timber.d("IxdaVikHostViewModel: checkForEldaRexLaunch success")
      viewModel.processHomeLoanAccountsResponse(ApiResponse(homeLoanAccountList))
    } catch (e: HttpException) {
      viewModel.crashlyticsProvider.logError(e)
      // A missing error body passes null to logHomeLoanError; string() reads the body, which an
      // OkHttp response body allows only once.
      val errorBody = e.response()?.errorBody()
      viewModel.logHomeLoanError(errorBody?.string())
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      viewModel.crashlyticsProvider.logError(e)
    }
  }
}
