/*
 * Hides the keyboard through the rate-list fragment's root view. It does nothing while the
 * fragment has no view.
 */
package app.rollover.callbacks

import app.media.ActivityUtils
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateListFragment

class ChooseRateHideKeyboard(
    val fragment: RolloverChooseRateListFragment,
) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(v: Void?) {
        fragment.view?.let {
            ActivityUtils.hideKeyboard(it)
        }
    }
}
