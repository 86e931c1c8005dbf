package ixdavik

import l50.h_2
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel
import timber.log.Timber

class CheckEldaRexLaunchErrorHandler(val viewModel: IxdaVikHostViewModel) {
  suspend fun execute() {
    try {
      val homeLoanAccountList = viewModel.homeLoanAccountsApi.getHomeLoanAccounts()
      Timber.d("IxdaVikHostViewModel: checkForEldaRexLaunch success")
      viewModel.updateEldaRex(homeLoanAccountList)
    } catch (e: h_2) {
      viewModel.errorEvent.report(e)
      val errorBody = e.o?.c
      viewModel.setHomeLoanError(errorBody?.string())
    } catch (e: Exception) {
      viewModel.errorEvent.report(e)
    }
  }
}
