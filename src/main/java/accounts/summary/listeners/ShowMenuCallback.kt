/*
 * Shows the options menu once: repeated calls while it is already shown skip the rebuild.
 */
package accounts.summary.listeners

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class ShowMenuCallback(private val screen: PersonalAccountSummaryTabbedActivity): (Void?) -> Unit {
    override fun invoke(void: Void?) {
        if (!screen.menuShown) {
            screen.menuShown = true
            screen.invalidateOptionsMenu()
        }
    }
}
