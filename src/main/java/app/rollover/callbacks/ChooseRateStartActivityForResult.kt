/*
 * Starts an activity for a result. The pair holds the intent first and the request code second,
 * and that code comes back with the result.
 */
package app.rollover.callbacks

import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRateStartActivityForResult(
    val activity: RolloverChooseRateActivity,
) : Lambda<Unit>(1), Function1<Pair<Intent, Int>, Unit> {
    override fun invoke(intentPair: Pair<Intent, Int>) = with(intentPair) {
        activity.startActivityForResult(first, second)
    }
}
