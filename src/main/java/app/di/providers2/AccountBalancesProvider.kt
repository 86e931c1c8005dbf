package app.di.providers2

/**
 * Refreshes the balances of the session's accounts from the bank (implemented by
 * app.accounts.balance.AccountBalanceUpdater).
 */
interface AccountBalancesProvider {
    fun start()
}
