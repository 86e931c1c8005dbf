/*
 * Starts each received intent as a plain activity launch, so no result comes back to this screen.
 */
package accountsummary.ui

import android.content.Intent
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui.BusinessAccountSummaryActivityV2

internal class StartActivityIntent(private val activity: BusinessAccountSummaryActivityV2) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
