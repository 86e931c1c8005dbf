/*
 * Launches each given intent for a result through the activity's moreResultLauncher, which is the
 * same launcher ActionResultLauncher uses.
 */
package app.ui.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class TransactionResultLauncher(private val activity: YouWealthAccountSummaryActivityV2) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.moreResultLauncher.launch(intent)
    }
}
