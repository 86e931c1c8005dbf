/*
 * Runs the view model's homeLoanRepository and adds no error handling of its own.
 */
package ixdavik

import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic.IxdaVikHostViewModel

class CheckEldaRexLaunch(val viewModel: IxdaVikHostViewModel) {
  suspend fun execute() {
    viewModel.homeLoanRepository.execute()
  }
}
