/*
 * Shows a status panel with the given parameters on the fragment's confirmation sheet; with no
 * sheet, the parameters are dropped.
 */
package transfer.callbacks

import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class ShowStatusPanel(private val fragment: TransferFragment) : Function1<SGConfirmationBottomSheet.StatusPanelParameters, Unit> {

    override fun invoke(parameters: SGConfirmationBottomSheet.StatusPanelParameters) {
        fragment.confirmationSheet?.showStatusPanel(parameters)
    }
}
