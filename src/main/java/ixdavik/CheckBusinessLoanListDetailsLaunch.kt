/*
 * Fetches business lending data through the view model's service and passes it to the view model's
 * processBusinessLoansResponse, sending failures to its crashlyticsProvider.
 */
package ixdavik

import retrofit2.HttpException
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel.Companion.processBusinessLoansResponse
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class CheckBusinessLoanListDetailsLaunch(val viewModel: IxdaVikHostViewModel){
  /**
   * processBusinessLoansResponse runs only if fetch returns. HttpException and every other Exception except
   * cancellation are reported the same way.
   */
  suspend fun execute() {
    try {
      val businessLendingApiAdapter = viewModel.businessLendingService.fetch()
      Timber.d("IxdaVikHostViewModel: checkForBusinessLoanListDetailsLaunch success")
      viewModel.processBusinessLoansResponse(businessLendingApiAdapter)
    } catch (e: HttpException) {
      viewModel.crashlyticsProvider.logError(e)
    } catch (e: CancellationException) {
      // Catch clauses are tried in order, so this one must stay ahead of the Exception clause;
      // rethrowing lets coroutine cancellation reach the caller.
      throw e
    } catch (e: Exception) {
      viewModel.crashlyticsProvider.logError(e)
    }
  }
}
