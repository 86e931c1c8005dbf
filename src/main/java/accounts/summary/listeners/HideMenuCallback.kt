/*
 * Marks the screen's menu as hidden and asks the activity to rebuild its options menu, even if it
 * was already hidden.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class HideMenuCallback(private val screen: PersonalAccountSummaryTabbedActivity): (Void?) -> Unit {
    override fun invoke(void: Void?) {
        screen.menuShown = false
        screen.invalidateOptionsMenu()
    }
}
