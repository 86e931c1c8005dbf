/*
 * Turns the loading footer on by setting the adapter's loading flag and redrawing the last row. It
 * does nothing while the screen has no adapter.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

internal class FooterShownCallback(private val screen: PersonalAccountSummaryTabbedActivity): (Void?) -> Unit {
    override fun invoke(void: Void?) {
        screen.adapter?.run {
            loadingState.isLoading = true
            notifyItemChanged(itemCount - 1)
        }
    }
}
