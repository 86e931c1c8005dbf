/*
 * Shows a progress dialog with the given message on the fragment's activity.
 */
package alvolix

import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class ShowProgressDialogAction(
    val fragment: AlvoLixSettingFragment
) : Function1<String, Unit> {

    override fun invoke(message: String) {

        SGProgressDialog.showProgress(fragment.requireActivity(), message)
        // Pending transactions on the activity's fragment manager run immediately instead of
        // staying queued.
        fragment.requireActivity().supportFragmentManager.executePendingTransactions()
    }
}
