/*
 * Passes new sheet arguments to the confirmation bottom sheet found under the tag
 * "ConfirmationBottomSheet" through updateArguments. If no sheet with that tag exists, the
 * arguments are discarded and nothing is shown.
 */
package app.callbacks4

import app.ui.extensions.findConfirmationBottomSheet
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

internal class ShowConfirmationSheetHandler(
    private val activity: CreditCardPaymentActivity
) : (SGConfirmationBottomSheet.SheetArguments) -> Unit {

    override fun invoke(sheetArguments: SGConfirmationBottomSheet.SheetArguments) {
        activity.findConfirmationBottomSheet("ConfirmationBottomSheet")?.updateArguments(sheetArguments)
    }
}
