/*
 * Hands the given URL string to the activity's header image through setImageUrl.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryActivity

class SetTextFunction(
    private val activity: AccountSummaryActivity
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        activity.binding.headerImage.setImageUrl(url)
    }
}
