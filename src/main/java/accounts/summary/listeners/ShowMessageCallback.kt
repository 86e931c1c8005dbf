/*
 * Forwards a pair to the screen's message display, passing the Int first and the String second.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class ShowMessageCallback(private val screen: PersonalAccountSummaryTabbedActivity): (Pair<Int, String>) -> Unit {
    override fun invoke(result: Pair<Int, String>) {
        screen.showMessage(result.first, result.second)
    }
}
