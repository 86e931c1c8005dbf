/*
 * Listens for account callbacks and turns each one into an analytics event sent through the
 * injected EventLogger. Most callbacks fill an EventLoggerProvider.EventBuilder with a fixed id
 * plus the account's type, product code and number, then call build with the logger. Five
 * callbacks share the id "AccountKebabMenu:Open" and differ only in their Result value;
 * onAccountAdded, for example, records "ChangeFund". No state is kept between calls.
 */
package cynelix

import accountevents.AccountEventListener
import accounts4.ZensaZoAccount
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.logging5.EventLoggerProvider.EventBuilder
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO

/**
 * Tracks user interaction with Accounts feature.
 */
class AccountEventTracker(
        private val eventLoggerProvider: EventLogger
) : AccountEventListener {

    override fun onAccountAdded(account: Account) = trackKebabMenu(account = account, result = "ChangeFund")

    override fun onAccountRemoved(account: Account) = trackKebabMenu(account = account, result = "Contribute")

    override fun onAccountUpdated(account: Account) {
        // apply configures the builder before build receives the logger, so the id and the account
        // fields are set before the event is built.
        EventLoggerProvider.EventBuilder().apply {
            setId("ViewTransactions")
            addAccountParams(account)
        }.build(eventLoggerProvider)
    }

    override fun onAccountSelected(account: Account) = trackKebabMenu(account = account, result = "EditAccount")

    override fun onAccountRefreshed(account: Account) {
        EventLoggerProvider.EventBuilder().apply {
            setId("ViewSummary")
            addAccountParams(account)
        }.build(eventLoggerProvider)
    }

    override fun onAccountClosed(account: Account) = trackKebabMenu(account = account, result = "ChangeContributionRate")

    /**
     * ZensaZoAccount must be a subtype of Account to be passed to addAccountParams. This event
     * also carries a Source entry of "AccountHeader".
     */
    override fun onTransactionsLoaded(account: ZensaZoAccount) {
        EventLoggerProvider.EventBuilder().apply {
            setId("ContributeAccount")
            putData("Source", "AccountHeader")
            addAccountParams(account)
        }.build(eventLoggerProvider)
    }

    /**
     * This sends two events. The kebab-menu event carries the account fields. The
     * "ZensaZoStatements" event goes straight to the logger with only its "source" entry and no
     * account fields.
     */
    override fun onAccountDetailsShown(account: Account) {

        trackKebabMenu(account, "Documents")

        val eventDTO = EventDTO(
                "ZensaZoStatements",
                mapOf(Pair("source", "ZensaZoAccount"))
        )
        eventLoggerProvider.logEvent(eventDTO)
    }

    /**
     * Uses the same builder pattern with its own id and no extra data beyond the account fields.
     */
    override fun onBalanceLoaded(account: ZensaZoAccount) {
        EventLoggerProvider.EventBuilder().apply {
            setId("AccountNumberCopied")
            addAccountParams(account)
        }.build(eventLoggerProvider)
    }

    /**
     * The shared helper behind five callbacks. The result string is the only thing that tells
     * those events apart.
     */
    private fun trackKebabMenu(account: Account, result: String) {
        EventLoggerProvider.EventBuilder().apply {
            setId("AccountKebabMenu:Open")
            putData("Result", result)
            addAccountParams(account)
        }.build(eventLoggerProvider)
    }

    /**
     * Returns the builder through apply so it can be chained. accountType is always "C", whatever
     * the account is.
     */
    private fun EventBuilder.addAccountParams(account: Account) = apply {
        putData("accountType", "C")
        putData("productCode", account.productCode)
        putData("accountNumber", account.accountNumber())
    }
}
