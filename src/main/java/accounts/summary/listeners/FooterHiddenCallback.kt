/*
 * Turns the loading footer off by clearing the adapter's loading flag and redrawing the last row,
 * which binds that flag.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

internal class FooterHiddenCallback(private val screen: PersonalAccountSummaryTabbedActivity): (Void?) -> Unit {
    override fun invoke(void: Void?) {
        screen.adapter?.run {
            loadingState.isLoading = false
            notifyItemChanged(itemCount - 1)
        }
    }
}
