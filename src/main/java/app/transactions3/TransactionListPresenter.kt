/*
 * Loads transaction lists for an account or a payee and hands the response to a parser that
 * reports to listeners. Retail managed funds go through transactionService, and its success token
 * starts a RetailZendaDorTransactionsParser. Other accounts are fetched by apiClient with a
 * TransactionLoadCallback. showTransactions loads a payee's transactions into a
 * StatementTransactionReader for payeeDelegate. currentLoader keeps the last parser started so
 * that disconnect can cancel its job.
 */
package app.transactions3

import android.content.Context
import app.accounts.AccountResource
import app.transactions.AbstractTransactionsParser
import app.transactions.RetailZendaDorTransactionsParser
import app.transactions.StatementTransactionReader
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionsView
import app.coroutines3.DispatcherProvider
import app.logging3.MessageLogger
import app.network3.LoginListener
import app.network3.NetworkService
import app.currency2.Currency
import accounts3.AccountRepository
import presenter.ProxyFactory
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.DateTime
import java.util.Locale

class TransactionListPresenter(
    @JvmField val context: Context,
    private val apiClient: NetworkService,
    private val transactionService: LoginListener,
    private val clock: AccountRepository,
    @JvmField val settings: MessageLogger,
    @JvmField val dispatcherProvider: DispatcherProvider,
) : TransactionsView {
    @JvmField var firstLoad: Boolean = false
    @JvmField var currentLoader: AbstractTransactionsParser? = null

    @JvmField var pageIndex: Int = 0
    /**
     * This handler is declared before delegate but reads it only when a login result arrives, so
     * it reports to whatever listener setDataListener last installed.
     */
    private val transactionsCallback: LoginListener.LoginResultHandler =
        object : LoginListener.LoginResultHandler {
            // The token is passed into the parser, which starts at once and is kept in
            // currentLoader so it can be cancelled.
            override fun onSuccess(token: String) {
                currentLoader = RetailZendaDorTransactionsParser(
                    context,
                    token,
                    Currency.NZD,
                    delegate,
                    dispatcherProvider,
                ).also { reader: RetailZendaDorTransactionsParser ->
                    reader.execute()
                }
            }

            override fun onFailure(errorCode: Int, errorText: String?) {
                delegate.onMessage(context.getString(R.string.transummactivity_transactionsunavailable))
            }
        }

    /**
     * This starts as a proxy over a null listener, and setDataListener and disconnect replace it
     * with a new proxy rather than storing the listener directly.
     */
    @JvmField var delegate = ProxyFactory.create(AccountTransactionsContract.Listener::class.java, null)
    private var payeeDelegate: AccountTransactionsContract.Listener? =
        ProxyFactory.create(AccountTransactionsContract.Listener::class.java, null)

    override fun setAccount(account: Account?) {
        if (account != null && !StringUtil.isBlank(account.accountId)) {
            // A fixed 90-day range is used when firstLoad is set, otherwise the account's own range
            if (account.isRetailManagedFund) {
                val endpoint = String.format(
                    Locale.ENGLISH,
                    "/v1/retailmanagedfundtransactions/%s?fromEffectiveDate=%s&toEffectiveDate=%s&offset=0&limit=100",
                    account.enterpriseAccountId,
                    DateFormats.formatIsoDateOnly(DateTime(clock.startDate).minusDays(if (firstLoad.not()) account.daysBack() else 90).toDate()),
                    DateFormats.formatIsoDateOnly(DateTime(clock.startDate).plusDays(1).toDate())
                )
                // The handler is set first, then the request named RetailManagedFundTransactions
                // is triggered with this endpoint.
                transactionService.setCallback(transactionsCallback)
                transactionService.updateCredentials("RetailManagedFundTransactions", endpoint)
            } else {
                // Both endpoint formats take the same argument order: id, start date, end date,
                // limit.
                val useAccountEndpoint = account.usesAccountsEndpoint()
                val endpointFormat =
                    if (useAccountEndpoint) "/api/accounts/%s/transactions?startDate=%s&endDate=%s&limit=%d"
                    else "/api/transactions?account=%s&from=%s&to=%s&limit=%d"

                // The query-string endpoint allows 2000 records per request, and the per-account
                // path allows 1000.
                val maxRecords = if (useAccountEndpoint) 1000 else 2000

                val endpoint = String.format(
                    Locale.ENGLISH,
                    endpointFormat,
                    account.accountId,
                    DateFormats.formatIsoDateOnly(DateTime(clock.startDate).minusDays(if (firstLoad.not()) account.daysBack() else 90).toDate()),
                    DateFormats.formatIsoDateOnly(DateTime(clock.startDate).plusDays(1).toDate()),
                    maxRecords
                )
                // firstLoad is cleared here, after the range is built, so later non-fund loads use
                // daysBack() instead of 90.
                firstLoad = false
                apiClient.buildJsonQuery(
                    "Transactions",
                    endpoint,
                    TransactionLoadCallback(this, useAccountEndpoint, account)
                )
            }
        }
    }

    /**
     * The listener is stored as given, and the payee callbacks below dereference it with !!, so it
     * must be non-null when a payee response arrives.
     */
    override fun setListener(updateTransactionActivity: AccountTransactionsContract.Listener?) {
        payeeDelegate = updateTransactionActivity
    }

    override fun setDataListener(transactionsListActionsMenuBinder: AccountTransactionsContract.Listener?) {
        delegate = ProxyFactory.create(AccountTransactionsContract.Listener::class.java, transactionsListActionsMenuBinder)
    }

    override fun disconnect() {
        val loader = currentLoader
        if (loader != null) {
            // The latest parser's job, if there is one, is cancelled before both listeners are
            // replaced with proxies over null.
            loader.job.cancel(null)
        }
        delegate = ProxyFactory.create(AccountTransactionsContract.Listener::class.java, null)
        payeeDelegate = ProxyFactory.create(AccountTransactionsContract.Listener::class.java, null)
    }

    override fun showTransactions(resource: AccountResource) {
        // The payee is identified in the path by resource.rank; for example, a rank of 7 gives
        // /api/payees/7/transactions.
        val endPoint = String.format("/api/payees/%s/transactions", resource.rank.toString())
        apiClient.buildJsonQuery(
            "DalnoToTransactions",
            endPoint,
            object : NetworkService.RequestListener {
                // The failure code is passed through unchanged, and a null text is turned into an
                // empty string.
                override fun onRequestFailure(errorCode: Int, errorText: String?) {
                    payeeDelegate!!.onRequestFailure(errorCode, errorText.orEmpty())
                }

                override fun onError(errorCode: Int, errorText: String?) {
                    payeeDelegate!!.onMessage(context.getString(R.string.TransactionListPayee_TransactionsUnavailable))
                }

                // The response body goes to a StatementTransactionReader reporting to
                // payeeDelegate, and that reader replaces currentLoader so disconnect can cancel
                // it.
                override fun onResponse(message: String?) {
                    currentLoader = StatementTransactionReader(
                        context,
                        message,
                        Currency.NZD,
                        payeeDelegate,
                        dispatcherProvider
                    ).also { reader: StatementTransactionReader ->
                        reader.execute()
                    }
                }
            })
    }
}
