/*
 * Keeps the balance amounts on the session's account objects in line with account list results.
 * start wires balanceListener into the account list source and asks for a refresh. Each successful
 * result is matched to session accounts by enterprise account id, changed amounts are written back
 * in place, and at most one update event follows per result.
 */
package app.accounts.balance

import app.accounts2.AccountListCallback
import app.connection.ListenableConnection
import app.coroutines3.DispatcherProvider
import app.session4.EventBusProvider
import app.di.providers2.AccountBalancesProvider
import app.events2.AccountBalancesUpdatedEvent
import logging.Logger
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.accounts.common.logic.model.AccountDto
import accounts3.AccountRepository

/**
 * Updates the balances of the session's accounts from the account list and posts a
 * [AccountBalancesUpdatedEvent] when any of them changed.
 */
class AccountBalanceUpdater(
        private val coroutineDispatcherProvider: DispatcherProvider,
        private val accountListProvider: AccountListCallback,
        private val sessionProvider: AccountRepository,
        private val eventBusProvider: EventBusProvider
) : AccountBalancesProvider {

    /**
     * Receives every account list result after start; the error and message callbacks only log, so
     * balances stay as they were.
     */
    private val balanceListener: ListenableConnection.ResultListener<List<AccountDto>> =
            object : ListenableConnection.ResultListener<List<AccountDto>> {
                override fun onSuccess(accounts: List<AccountDto>) {
                    // With no valid session the whole result is dropped before any account lookup
                    // or event.
                    if (sessionProvider.hasNoValidSession()) {
                        Logger.msg("Failed to update account balanaces")
                        return
                    }

                    // Any changed amount sets this, so one event covers the whole list rather than
                    // one per account.
                    var shouldSend = false

                    accounts.forEach { dto ->
                        val account = sessionProvider.getAccountById(dto.enterpriseAccountId)
                        // Accounts in the result that the session does not hold are skipped.
                        if (account != null) {
                            // If the account has no balance yet, the right side is null, so a
                            // non-null incoming amount counts as a change and the new Money
                            // carries a null currency; otherwise only the amount is replaced and
                            // the currency is kept.
                            if (dto.currentBalance != account.currentBalance?.amount) {
                                shouldSend = true
                                account.currentBalance =
                                        Money(dto.currentBalance, account.currentBalance?.currency)
                            }

                            if (dto.availableBalance != account.availableBalance?.amount) {
                                shouldSend = true
                                account.availableBalance =
                                        Money(dto.availableBalance, account.availableBalance?.currency)
                            }
                        }
                    }

                    if (shouldSend) {
                        val balanceUpdatedEvent = AccountBalancesUpdatedEvent()
                        eventBusProvider.post(balanceUpdatedEvent)
                    }
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    Logger.msg("Failed to update account balanaces")
                }

                override fun onMessage(errorCode: Int, errorMessage: String) {
                    Logger.msg("Failed to update account balanaces")
                }
            }

    /**
     * The listener is registered first so it is in place before onRefreshRequested runs.
     */
    override fun start() {
        accountListProvider.registerListener(balanceListener)
        accountListProvider.onRefreshRequested()
    }
}
