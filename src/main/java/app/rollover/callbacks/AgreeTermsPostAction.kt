/*
 * Ignores its argument and queues an AgreeTermsScrollToTop runnable on the activity's scroll view,
 * so it runs on a later UI-thread pass.
 */
package app.rollover.callbacks

import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class AgreeTermsPostAction(val activity: RolloverAgreeTermsActivity) :
    Function1<Void?, Unit> {
    override fun invoke(void: Void?) {
        activity.viewBinding.scrollView.post(AgreeTermsScrollToTop(activity))
    }
}
