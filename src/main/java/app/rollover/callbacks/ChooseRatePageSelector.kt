/*
 * Moves the choose-rate tab pager to the page at the given index, which is passed on unchecked.
 */
package app.rollover.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateActivity

class ChooseRatePageSelector(
    val activity: RolloverChooseRateActivity,
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(index: Int) = with(activity.viewBinding) {
        tabPager.viewPager.setCurrentItem(index)
    }
}
