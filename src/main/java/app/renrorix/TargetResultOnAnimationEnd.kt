/*
 * Once the animation ends, wraps the target details in a new result Intent, sets it as RESULT_OK
 * and finishes the RenroRix activity.
 */
package app.renrorix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import app.settarget.TargetDetailsArguments
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity
import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO

class TargetResultOnAnimationEnd(
    private val details: TargetDetailsDTO,
    private val activity: RenroRixActivity
) : AnimatorListenerAdapter() {

    /**
     * Acting only at the end lets the animation play out before the screen closes.
     */
    override fun onAnimationEnd(animation: Animator) {
        val result = Intent()

        TargetDetailsArguments(result)
            .setTargetDetails(details)

        activity.apply {
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }
}
