/*
 * Clears the target details stored in the activity's own intent, then returns that intent as a
 * RESULT_OK result and finishes.
 */
package app.renrorix

import android.app.Activity
import app.settarget.TargetDetailsArguments
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity

class ReturnCurrentIntentAction(
    private val activity: RenroRixActivity
) : (Void?) -> Unit {

    override fun invoke(unused: Void?) {
        activity.intent.also {
            TargetDetailsArguments(it)
                .setTargetDetails(null)
        }

        activity.apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
