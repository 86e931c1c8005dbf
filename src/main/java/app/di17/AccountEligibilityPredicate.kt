/*
 * Returns true for an account only when isActive and isEnabled both return true.
 */
package app.di17

import nz.co.belretro.droidbanking.domain.accounts.Account

internal object AccountEligibilityPredicate : Function1<Account, Boolean> {

    override operator fun invoke(account: Account): Boolean {
        return account.isActive() && account.isEnabled()
    }
}
