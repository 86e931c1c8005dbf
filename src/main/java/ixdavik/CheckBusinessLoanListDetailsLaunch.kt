package ixdavik

import retrofit2.HttpException as h_2
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel
import timber.log.Timber

class CheckBusinessLoanListDetailsLaunch(val viewModel: IxdaVikHostViewModel){
  /**
   * updateBusinessLoans runs only if fetch returns. h_2 and every other Exception are reported the
   * same way.
   */
  suspend fun execute() {
    try {
      val businessLendingApiAdapter = viewModel.businessLendingService.fetch()
      Timber.d("IxdaVikHostViewModel: checkForBusinessLoanListDetailsLaunch success")
      viewModel.updateBusinessLoans(businessLendingApiAdapter)
    } catch (e: h_2) {
      viewModel.errorEvent.report(e)
    } catch (e: Exception) {
      viewModel.errorEvent.report(e)
    }
  }
}
