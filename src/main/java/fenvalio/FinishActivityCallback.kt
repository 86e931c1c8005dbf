/*
 * Lets callers close the summary activity through a function call; the argument is ignored.
 */
package fenvalio

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity

class FinishActivityCallback(private val activity: ZensaZoAccountSummaryActivity) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        activity.finish()
    }
}
