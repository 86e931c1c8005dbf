/*
 * Forwards an Intent to the activity's startActivityLauncher, so the launched screen's result
 * returns through that launcher's callback.
 */
package zensazo.summary.ui

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui.ZensaZoAccountSummaryActivityV2

class LaunchIntentAction(private val activity: ZensaZoAccountSummaryActivityV2) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        this.activity.startActivityLauncher.launch(intent)
    }
}
