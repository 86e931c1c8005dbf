/*
 * Callback that dismisses the given confirmation fragment on each call, ignoring its argument.
 */
package bottomsheet

import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheetFragment

class DismissCallback(val fragment: SGConfirmationBottomSheetFragment) : Function1<Void?, Unit> {
    override fun invoke(unused: Void?) {
        fragment.dismiss()
    }
}
