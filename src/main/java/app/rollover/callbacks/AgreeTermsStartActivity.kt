/*
 * Launches the given intent from the agree-terms activity as a plain start, so no result comes
 * back.
 */
package app.rollover.callbacks

import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverAgreeTermsActivity

class AgreeTermsStartActivity(
    val activity: RolloverAgreeTermsActivity,
) : Lambda<Unit>(1), Function1<Intent, Unit> {
    override fun invoke(intent: Intent) = activity.startActivity(intent)
}
