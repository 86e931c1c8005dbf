/*
 * Maps a loading flag onto the shared progress dialog for the summary activity.
 */
package fenvalio

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class ProgressDialogCallback(private val activity: ZensaZoAccountSummaryActivity) : (Boolean) -> Unit {

    override fun invoke(shouldShowLoading: Boolean) {
        // True shows the dialog with the localized loading text and false dismisses it, so callers
        // drive it by sending the flag on each change.
        if (shouldShowLoading) {
            SGProgressDialog.showProgress(activity, activity.getString(R.string.LoadingPleaseWait))
        } else {
            SGProgressDialog.dismissProgress(activity)
        }
    }
}
