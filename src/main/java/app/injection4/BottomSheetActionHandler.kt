/*
 * Passes each bottom sheet dismissal to the matching callback on the presenter's releaseControl.
 */
package app.injection4

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment

class BottomSheetActionHandler(private val presenter: ZensaZoAccountSummaryViewModel) : SGMessageBottomSheetFragment.Listener {
    override fun handleDestroyMethod(onDestroyMethod: SGMessageBottomSheetFragment.OnDestroyMethod) {
        // Only OTHER and BUTTON are mapped: OTHER calls onOtherDismissed and BUTTON calls
        // onButtonDismissed.
        when (onDestroyMethod) {
            SGMessageBottomSheetFragment.OnDestroyMethod.OTHER -> {
                presenter.releaseControl.onOtherDismissed()
            }
            SGMessageBottomSheetFragment.OnDestroyMethod.BUTTON -> {
            presenter.releaseControl.onButtonDismissed()
        }
        }
    }
}
