/*
 * A callback that marks an action as pending on the fragment, then opens a progress dialog with
 * the given message.
 */
package editaccount

import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

internal class ShowProgressFunction(private val fragment: EditAccountFragmentV2) : Function1<String, Unit> {

    override fun invoke(message: String) {
        with(fragment) {
            // HideProgressFunction dismisses the dialog only while this flag is true.
            pendingAction = true
            SGProgressDialog.showProgress(requireActivity(), message)
        }
    }
}
