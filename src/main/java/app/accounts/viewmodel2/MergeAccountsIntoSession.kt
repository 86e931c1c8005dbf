/*
 * Reorders the session's account list so that accounts follow the saved account name order,
 * matched by account key.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.accounts.Account

object MergeAccountsIntoSession : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        val accountNames = model.accountNames
        // With no saved names the account list is left untouched.
        if (accountNames.isNotEmpty()) {
            // The copy is taken before clearing, since clear empties the very list the accounts
            // are read from.
            val currentAccounts = model.accountList?.accounts?.toList()
            model.accountList?.accounts?.clear()

            // For a repeated key, associateBy keeps the last account with that key.
            val accountsMap = currentAccounts?.associateBy { it.key }

            val filteredAccounts = mutableListOf<Account>()
            accountNames.forEach { key ->
                accountsMap?.get(key)?.apply { filteredAccounts.add(this) }
            }
            // Accounts named in the saved order come first, the rest follow
            val accounts = filteredAccounts.toMutableList()
            // For accounts A, B, C and saved names C, A, the result is C, A, B; saved names with
            // no matching account are skipped.
            accounts.addAll(currentAccounts.orEmpty().minus(accounts.toSet()))
            accounts.forEach { model.accountList?.accounts?.add(it) }
        }
    }
}
