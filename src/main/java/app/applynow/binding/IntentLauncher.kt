/*
 * A function object that hands every Intent it receives to the activity's startActivity.
 */
package app.applynow.binding

import android.content.Intent
import nz.co.belretro.droidbanking.apply.applynow.ui.ApplyNowOffersActivity

/**
 * Starts each received [Intent] from [activity].
 */
class IntentLauncher(val activity: ApplyNowOffersActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        activity.startActivity(intent)
    }
}
