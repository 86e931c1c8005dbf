/*
 * Hands each received intent to launch on the activity's registerLauncher.
 */
package accountsummary.ui

import android.content.Intent
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

class LaunchFirstIntent(val activity: BusinessAccountSummaryActivityV2) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        activity.registerLauncher.launch(intent)
    }
}
