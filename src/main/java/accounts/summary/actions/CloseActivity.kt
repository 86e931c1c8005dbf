/*
 * Callback that ignores its argument and finishes the summary activity, closing that screen when
 * invoked.
 */
package accounts.summary.actions

import nz.co.belretro.droidbanking.telsara.accountdetails.ui.BusinessAccountSummaryActivity

class CloseActivity(private val activity: BusinessAccountSummaryActivity) : Function1<Void?, Unit> {
    override fun invoke(nothing: Void?) {
        activity.finish()
    }
}
