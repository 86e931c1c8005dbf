/*
 * A callback that dismisses the progress dialog that ShowProgressFunction opened, then clears the
 * fragment's pendingAction flag.
 */
package editaccount

import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

internal class HideProgressFunction(private val fragment: EditAccountFragmentV2) : Function1<Void?, Unit> {

    override fun invoke(v: Void?) {
        with(fragment) {
            // Once the flag is cleared, further calls skip the dismiss.
            if (pendingAction) {
                SGProgressDialog.dismissProgress(requireActivity())
                pendingAction = false
            }
        }
    }
}
