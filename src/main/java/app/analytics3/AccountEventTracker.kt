/*
 * Turns account-list and alert callbacks into analytics events. Each handler fills an
 * EventLoggerProvider.EventBuilder with an event id, optional extra data and the account's type,
 * product code and number, then passes the injected logger to build. Four callbacks share one
 * kebab-menu event id and differ only in their Result value, while the other four each use their
 * own id.
 */
package app.analytics3

import accounts.listeners.AccountActionListener
import accounts4.RetailManagedFundAccount
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import nz.co.belretro.droidbanking.domain.accounts.Account

class AccountEventTracker(private val eventLoggerProvider: EventLogger) : AccountActionListener {

    override fun onAccountSelected(account: Account) {
        trackKebabMenuOpen(account, "ChangeFund")
    }

    override fun onAccountFavourited(account: Account) {
        trackKebabMenuOpen(account, "Contribute")
    }

    override fun onAccountHidden(account: Account) {
        EventLoggerProvider.EventBuilder().apply {
            setId("ViewTransactions")
            addAccountParams(account)
        }.build(eventLoggerProvider)
    }

    override fun onAccountRemoved(account: Account) {
        trackKebabMenuOpen(account, "EditAccount")
    }

    override fun onAccountTransferRequested(account: Account) {
        EventLoggerProvider.EventBuilder().apply {
            setId("ViewSummary")
            addAccountParams(account)
        }.build(eventLoggerProvider)
    }

    override fun onAlertSelected(account: RetailManagedFundAccount) {
        EventLoggerProvider.EventBuilder().apply {
            setId("AccountNumberCopied")
            addAccountParams(account)
        }.build(eventLoggerProvider)

    }

    override fun onAccountPinned(account: Account) {
        trackKebabMenuOpen(account, "Withdraw")
    }

    override fun onAlertDismissed(account: RetailManagedFundAccount) {
        EventLoggerProvider.EventBuilder().apply {
            setId("ContributeAccount")
            // Only this event carries a Source value, and it is recorded next to the account
            // parameters.
            putData("Source", "AccountHeader")
            addAccountParams(account)
        }.build(eventLoggerProvider)
    }

    /**
     * Shared by the four kebab-menu callbacks; for example, pinning an account logs id
     * AccountKebabMenu:Open with Result Withdraw.
     */
    private fun trackKebabMenuOpen(account: Account, result: String) {
        EventLoggerProvider.EventBuilder().apply {
            setId("AccountKebabMenu:Open")
            putData("Result", result)
            addAccountParams(account)
        }.build(eventLoggerProvider)
    }

    companion object {
        /**
         * Private, so only this tracker adds account fields. The builder is captured as
         * eventBuilder before with(account), so putData goes to the builder while accountType,
         * productCode and accountNumber() are read from the account.
         */
        private fun EventLoggerProvider.EventBuilder.addAccountParams(account: Account) {
            val eventBuilder = this
            with(account) {
                eventBuilder.putData("accountType", accountType)
                eventBuilder.putData("productCode", productCode)
                eventBuilder.putData("accountNumber", accountNumber())
            }
        }
    }
}
