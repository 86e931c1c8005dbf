/*
 * Unpacks a pair of confirmation action and sheet arguments and hands both to
 * showDefaultConfirmationBottomSheet on the payment activity.
 */
package app.callbacks4

import app.ui.extensions.showDefaultConfirmationBottomSheet
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

internal class ShowConfirmationWithParamsHandler(
    private val activity: CreditCardPaymentActivity
) : (Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>) -> Unit {

    override fun invoke(pair: Pair<SGConfirmationBottomSheet.ConfirmationSheetAction, SGConfirmationBottomSheet.SheetArguments>) {
        // The action is the pair's first element and the arguments its second, matching the call's
        // parameter order.
        activity.showDefaultConfirmationBottomSheet(pair.first, pair.second)
    }
}
