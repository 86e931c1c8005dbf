/*
 * Passes a width and height pair to the activity's header image. Each Number is converted with
 * toInt, so any fractional value is truncated.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryActivity

class BindBitmapSizeFunction(
    private val activity: AccountSummaryActivity
) : Function1<Pair<Number, Number>, Unit> {
    override fun invoke(pair: Pair<Number, Number>) {
        activity.binding.headerImage.setBitmapWidth(pair.first.toInt())
        activity.binding.headerImage.setBitmapHeight(pair.second.toInt())
    }
}
