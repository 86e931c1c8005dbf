/*
 * Lets code without the activity launch an intent from the summary activity by calling this
 * function.
 */
package fenvalio

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountSummaryActivity

class StartActivityCallback(private val activity: ZensaZoAccountSummaryActivity) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
