/*
 * Treats an account as eligible only when it is both active and enabled.
 */
package app.di17

import nz.co.belretro.droidbanking.domain.accounts.Account

internal object AccountEligibilityFilter : Function1<Account, Boolean> {
    override operator fun invoke(account: Account): Boolean {
        return account.isActive() && account.isEnabled()
    }
}
