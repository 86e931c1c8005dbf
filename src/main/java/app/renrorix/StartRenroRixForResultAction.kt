/*
 * Opens the RenroRix screen for a result and passes the formatter through SatbwkdArguments in the
 * launch intent. The answer comes back to this activity's onActivityResult under the request code
 * below.
 */
package app.renrorix

import android.content.Intent
import app.settarget.SatbwkdArguments
import dateperiod.DateFormatter
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity
import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetFinishedActivity

class StartRenroRixForResultAction(private val activity: TargetFinishedActivity) :
    (DateFormatter) -> Unit {

    override fun invoke(formatter: DateFormatter) {
        val intent = Intent(activity, RenroRixActivity::class.java).also {
            SatbwkdArguments(it)
                .setSatbwkd(formatter)
        }

        // request code for the set-a-target screen
        activity.startActivityForResult(intent, 3543)
    }
}
