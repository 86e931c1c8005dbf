/*
 * Stores the given text in the adapter's text state, marks it checked and redraws the message row
 * at position 1.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class SummaryTextCallback(private val screen: PersonalAccountSummaryTabbedActivity): (String?) -> Unit {
    override fun invoke(text: String?) {
        screen.adapter?.run {
            // When an adapter exists, a null text throws here before any state changes.
            val summary = text!!
            textState.checked = true
            textState.text = summary
            notifyItemChanged(1)
        }
    }
}
