/*
 * Wraps the activity's moreResultLauncher as a plain (Intent) -> Unit function that launches each
 * given intent for a result.
 */
package app.ui.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class ActionResultLauncher(private val activity: YouWealthAccountSummaryActivityV2) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.moreResultLauncher.launch(intent)
    }
}
