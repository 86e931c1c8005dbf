/*
 * Completes the agree-terms screen by reporting RESULT_OK with the given intent as result data.
 */
package app.rollover.callbacks

import android.app.Activity
import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class AgreeTermsSetResultOk(
    val activity: RolloverAgreeTermsActivity,
) : Lambda<Unit>(1), Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        // The result is set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
