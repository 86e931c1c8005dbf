/*
 * Closes the choose-rate activity without setting any result.
 */
package app.rollover.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRateFinisher(
    val activity: RolloverChooseRateActivity,
) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(v: Void?) = activity.finish()
}
