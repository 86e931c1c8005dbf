/*
 * Passes the way a message bottom sheet was closed on to the view model's bottomSheetHandler. A
 * button press and any other dismissal go to separate handler calls.
 */
package app.accountsummary.actions

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment

class BottomSheetActionListener(
    private val viewModel: ZensaZoAccountSummaryViewModelV2
) : SGMessageBottomSheetFragment.Listener {
    override fun onDestroy(onDestroyMethod: SGMessageBottomSheetFragment.OnDestroyMethod) {
        viewModel.run {
            // Any OnDestroyMethod value besides BUTTON and OTHER falls to the empty branch, so no
            // handler runs.
            when (onDestroyMethod) {
                SGMessageBottomSheetFragment.OnDestroyMethod.BUTTON -> bottomSheetHandler.onButtonPressed()
                SGMessageBottomSheetFragment.OnDestroyMethod.OTHER -> bottomSheetHandler.onOtherDismissed()
                else -> {}
            }
        }
    }
}
