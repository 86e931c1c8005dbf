/*
 * Hands each received intent to launch on the activity's thirdLauncher.
 */
package accountsummary.ui

import android.content.Intent
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class LaunchThirdIntent(val activity: BusinessAccountSummaryActivityV2) : Function1<Intent, Unit> {

    override fun invoke(t: Intent) {
        activity.thirdLauncher.launch(t)
    }
}
