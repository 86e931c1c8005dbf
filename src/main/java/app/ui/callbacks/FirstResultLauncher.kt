/*
 * Wraps the activity's searchResultLauncher as an (Intent) -> Unit function that launches each
 * given intent for a result.
 */
package app.ui.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class FirstResultLauncher(private val activity: YouWealthAccountSummaryActivityV2) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.searchResultLauncher.launch(intent)
    }
}
