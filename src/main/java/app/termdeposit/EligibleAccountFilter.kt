/*
 * Predicate that accepts only accounts that are both active and funded.
 */
package app.termdeposit

import nz.co.belretro.droidbanking.domain.accounts.Account

object EligibleAccountFilter : (Account) -> Boolean {
    override fun invoke(account: Account) = account.isActive && account.isFunded
}
