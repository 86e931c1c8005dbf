/*
 * Launches the given intent from the agree-terms activity after setting its useBottomTransition
 * flag.
 */
package app.rollover.callbacks

import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class AgreeTermsStartActivityForced(
    val activity: RolloverAgreeTermsActivity,
) : Lambda<Unit>(1), Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        // The flag is already true when the launch runs, and it is not reset here.
        activity.useBottomTransition = true
        activity.startActivity(intent)
    }
}
