/*
 * Unchecks the adapter's text state and redraws position 1, the message row that binds that state.
 * It does nothing while there is no adapter.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class SummaryClearedCallback(private val screen: PersonalAccountSummaryTabbedActivity): (Void?) -> Unit {
    override fun invoke(void: Void?) {
        screen.adapter?.run {
            textState.checked = false
            notifyItemChanged(1)
        }
    }
}
