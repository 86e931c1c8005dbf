/*
 * Launches the given intent from the choose-rate activity as a plain start, with no result
 * expected.
 */
package app.rollover.callbacks

import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRateStartActivity(
    val activity: RolloverChooseRateActivity,
) : Lambda<Unit>(1), Function1<Intent, Unit> {
    override fun invoke(intent: Intent) = activity.startActivity(intent)
}
