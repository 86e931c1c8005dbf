/*
 * Starts the given Intent directly on the activity; unlike LaunchIntentAction, no result comes
 * back through a launcher.
 */
package zensazo.summary.ui

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2

class StartActivityAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        this.activity.startActivity(intent)
    }
}
