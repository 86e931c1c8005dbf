/*
 * Starts each given intent from the summary activity, with no result expected, through a plain
 * (Intent) -> Unit function.
 */
package app.ui.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class ActivityStarter(private val activity: YouWealthAccountSummaryActivityV2) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
