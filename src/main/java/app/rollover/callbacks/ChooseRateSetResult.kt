/*
 * Finishes the choose-rate activity with a result. The pair's first value is the result code and
 * its second is the data intent.
 */
package app.rollover.callbacks

import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRateSetResult(
    val activity: RolloverChooseRateActivity,
) : Lambda<Unit>(1), Function1<Pair<Int, Intent>, Unit> {
    override fun invoke(pair: Pair<Int, Intent>) = with(pair) {
        activity.setResult(first, second)
        activity.finish()
    }
}
