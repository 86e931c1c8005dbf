/*
 * Handles the lending check on the customer's own accounts. It records whether CIF lending was
 * found. It then either starts a second check on joint accounts through the shared lending
 * provider, or rebuilds the landing view.
 */
package app.alert

import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ILendingProvider
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ILendingProvider.LendingType

class CifLendingCallback(private val logic: DocumentsLandingLogic) :
    ILendingProvider.Callback {
    override fun onSuccess(lendingTypes: List<ILendingProvider.LendingType>) {
        logic.cifLendingPresent =
            lendingTypes.any { it == LendingType.CIF_LENDING }

        // Joint ids were collected by CustomersLoadedCallback. The provider reports to whichever
        // callback was set last, so the joint handler is set before the query runs.
        if (logic.jointAccountIds.isNotEmpty()) {
            logic.jointLendingPresent = false
            logic.lendingProvider.apply {
                setCallback(logic.lendingTypesCallback)
                determineLendingTypes(logic.jointAccountIds)
            }
        } else {
            logic.updateViewState()
        }
    }

    /**
     * Failure ends the loading chain here, with the generic error.
     */
    override fun onFailure() {
        with(logic) {
            view.hideLoading()
            view.showGenericError()
        }
    }
}
