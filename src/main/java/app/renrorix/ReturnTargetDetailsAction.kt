/*
 * Hands chosen target details back to the caller: they go into a fresh Intent, which becomes the
 * RESULT_OK result before the activity finishes.
 */
package app.renrorix

import android.app.Activity
import android.content.Intent
import app.settarget.TargetDetailsArguments
import nz.co.belretro.droidbanking.activity.renrorix.ui.TargetFinishedActivity
import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO

class ReturnTargetDetailsAction(private val activity: TargetFinishedActivity) :
    (TargetDetailsDTO) -> Unit {

    override fun invoke(it: TargetDetailsDTO) {

        val intent = Intent().also { intent ->
            TargetDetailsArguments(intent)
                .setTargetDetails(it)
        }

        // setResult has to come before finish so the result is delivered with the closing
        // activity.
        activity.apply {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
