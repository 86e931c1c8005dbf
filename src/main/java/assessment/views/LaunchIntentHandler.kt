/*
 * Callback that hands each received intent to the activity's resultLauncher to launch.
 */
package assessment.views

import android.content.Intent
import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

internal class LaunchIntentHandler(
    private val activity: LumpSumActivity
) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        activity.resultLauncher.launch(intent)
    }
}
