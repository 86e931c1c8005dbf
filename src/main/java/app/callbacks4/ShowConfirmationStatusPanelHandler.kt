/*
 * Shows a status panel on the existing confirmation bottom sheet, looked up by the tag
 * "ConfirmationBottomSheet", using the given panel parameters. When that lookup returns null, the
 * parameters are dropped.
 */
package app.callbacks4

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

internal class ShowConfirmationStatusPanelHandler(
    private val activity: CreditCardPaymentActivity
) : (SGConfirmationBottomSheet.StatusPanelParameters) -> Unit {

    override fun invoke(params: SGConfirmationBottomSheet.StatusPanelParameters) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.showStatusPanel(params)
    }
}
