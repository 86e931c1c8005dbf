/*
 * Hands each received intent to launch on the activity's fourthLauncher.
 */
package accountsummary.ui

import android.content.Intent
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class LaunchFourthIntent(val activity: BusinessAccountSummaryActivityV2) : Function1<Intent, Unit> {

    override fun invoke(t: Intent) {
        activity.fourthLauncher.launch(t)
    }
}
