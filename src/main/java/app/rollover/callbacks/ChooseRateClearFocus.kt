/*
 * Clears focus from the rate-list fragment's form cell, ignoring the Void? argument.
 */
package app.rollover.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.accountshomeloans.rollover.ui.RolloverChooseRateListFragment

class ChooseRateClearFocus(
    val fragment: RolloverChooseRateListFragment,
) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(v: Void?) = fragment.viewBinding.formCell.clearFocus()
}
