/*
 * Sets the summary screen's title to the display name of each account it is handed, as a function
 * object.
 */
package observers

import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.accountseveryday.account.ui.EverydayAccountSummaryActivity

/** The loaded account names the screen. */
class AccountEventHandler(private val activity: EverydayAccountSummaryActivity) : (Account) -> Unit {
    override fun invoke(value: Account) {
        activity.title = value.displayName
    }
}
