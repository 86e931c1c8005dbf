/*
 * Sets each incoming message string as the summary activity's toolbar title.
 */
package fenvalio

import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity

class StringMessageHandler(private val activity: ZensaZoAccountSummaryActivity) : (String) -> Unit {

    override fun invoke(message: String) {
        activity.setToolbarTitle(message)
    }
}
