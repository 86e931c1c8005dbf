/*
 * Maps a loading flag onto the style guide progress dialog. True shows the dialog over the
 * activity with the localized loading text, and false dismisses it from the same activity.
 */
package zensazo.summary.ui

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog

class ProgressVisibilityAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<Boolean, Unit> {

    override fun invoke(loading: Boolean) {
        if (loading) {
            SGProgressDialog.showProgress(this.activity, this.activity.getString(nz.co.belretro.droidbanking.R.string.LoadingPleaseWait))
        } else {
            SGProgressDialog.dismissProgress(this.activity)
        }
    }
}
