/*
 * Handles the joint-account lending check, the last step of the loading chain. CIF lending or a
 * joint credit card marks joint lending, and an additional credit card sets its own flag. The view
 * is then rebuilt; on failure, loading is hidden and the generic error shown.
 */
package app.alert

import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ILendingProvider
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ILendingProvider.LendingType

class LendingTypesCallback(private val logic: DocumentsLandingLogic) :
    ILendingProvider.Callback {
    override fun onSuccess(lendingTypes: List<ILendingProvider.LendingType>) {
        with(logic) {
            jointLendingPresent = lendingTypes.any {
                it == LendingType.CIF_LENDING || it == LendingType.JOINT_CREDIT_CARD
            }
            additionalCreditCardPresent =
                lendingTypes.any { it == LendingType.ADDITIONAL_CREDIT_CARD }
            logic.updateViewState()
        }
    }

    override fun onFailure() {
        with(logic) {
            view.hideLoading()
            view.showGenericError()
        }
    }
}
