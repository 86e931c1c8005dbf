/*
 * Presents a tabbed account summary. Each update resolves the account hash through the account
 * repository and pushes the title, hash and number to the view. Only the first successful update
 * sets up the transactions tab or the empty list. Account-balance and account-list update events
 * both re-run the update while the session is valid. startEditAccount launches the edit screen for
 * a result, or logs an exception when the hash resolves no account.
 */
package accountsummary

import timber.log.Timber

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import androidx.compose.runtime.internal.StabilityInferred
import accounts.actions.AccountActionsView
import accounts3.AccountRepository
import accountsummary.AccountSummaryTabbedPresenter.AccountSummaryTabbedView
import app.accounts.authorisation.AccountActionsPresenter
import app.accounts.navigation.AccountNavigator
import app.android.AndroidFacade
import app.android.AndroidFrameworkFactory
import app.config.AppConfig
import app.events2.AccountBalancesUpdatedEvent
import app.events2.CustomerAccountListUpdatedEvent as AccountListBalancesUpdatedEvent
import app.intent.AddressableIntentProvider
import app.intent.FeatureModulesProvider
import app.logging3.MessageLogger
import app.logging5.EventLogger
import app.session4.SessionStateListener
import app.transactions4.TransactionRepository
import presenter.BasePresenter
import org.greenrobot.eventbus.Subscribe
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import releasecontrol.ReleaseControlProvider

@StabilityInferred(parameters = 0)
class AccountSummaryTabbedPresenter(
    private val sessionProvider: AccountRepository,
    private val accountNavigator: AccountNavigator,
    accountActionsPresenter: AccountActionsPresenter,
    private val transactionListProvider: TransactionRepository,
    val analyticsProvider: MessageLogger,
    private val eventBusProvider: SessionStateListener,
    private val configurationProvider: AppConfig,
    private val context: Context,
    androidFrameworkFactory: AndroidFrameworkFactory?,
    private val releaseControlProvider: ReleaseControlProvider,
    private val genericEventLoggerProvider: EventLogger,
    intentProvider: AddressableIntentProvider?
) : BasePresenter<AccountSummaryTabbedView>(AccountSummaryTabbedView::class.java),
    SessionStateListener.SessionHandle {

    /**
     * Blank unless set: a blank hash resolves no account, so an update shows the error state and
     * an edit only logs the exception.
     */
    private var accountHash: String = ""
    /**
     * One-time guard for the tab or list setup in updateView. It is set before that setup runs,
     * and nothing shown resets it.
     */
    private var loaded = false
    /**
     * Read only at the end of the first load; when true, pull-to-refresh is turned off.
     */
    private var refreshPending = false
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var accountActionsView: AccountActionsView
    private lateinit var androidFacade: AndroidFacade
    lateinit var featureModulesProvider: FeatureModulesProvider
    private val sparseIntArray = SparseIntArray()

    interface AccountSummaryTabbedView {
        fun showStatusMessage(statusType: StatusMessageView.StatusType, message: String)
        fun hideStatusMessage()
        fun setAccountNumber(accountNumber: String)
        fun showTransactionList(index: Int, accountHash: String)
        fun showRetry()
        fun hideLoading()
        fun setTitle(title: String)
        fun showEmptyState()
        fun setRefreshEnabled(enabled: Boolean)
        fun showTransactionTab(index: Int, accountHash: String)
        fun launchForResult(requestCode: Int, intent: Intent)
        fun showError()
        fun showLoading()
        fun setAccountHash(accountHash: String)
        fun showContent()
        fun startActivityForResult(requestCode: Int, intent: Intent)
        fun showFooter()
        fun showAccountDetails(accountHash: String)
        fun hideEmptyState()
    }

    /**
     * The edit screen is started with request code 100, which identifies this request when its
     * result comes back.
     */
    fun startEditAccount() {
        val account = sessionProvider.getAccountByName(getAccountHash())
        if (account == null) {
            analyticsProvider.logException(
                Throwable("AccountSummaryTabbedViewLogic" +
                    context.getString(R.string.AccountSummary_EditAccountAnalyticsErrorMessage)))
        } else {
            view.startActivityForResult(100, accountNavigator.editAccountIntentV1(account))
        }
    }

    fun getAccountHash(): String {
        return accountHash
    }

    @Subscribe
    fun onAccountBalancesUpdatedEvent(event: AccountBalancesUpdatedEvent) {
        if (sessionProvider.isSessionValid()) {
            updateView()
        }
    }

    /**
     * The imported alias stands for CustomerAccountListUpdatedEvent, so list-level updates refresh
     * this screen just as balance updates do.
     */
    @Subscribe
    fun onAccountListBalancesUpdatedEvent(event: AccountListBalancesUpdatedEvent) {
        Timber.d("AccountSummaryTabbedViewLogic: onAccountListBalancesUpdatedEvent")
        if (sessionProvider.isSessionValid()) {
            updateView()
        }
    }

    /**
     * There is no blank check here. The hash goes straight to getAccountByName, and a null result
     * shows the error without touching the title or number.
     */
    private fun updateView() {
        val account = sessionProvider.getAccountByName(getAccountHash())
        if (account == null) {
            view.showError()
            return
        }
        view.setTitle(account.accountDescription)
        view.setAccountHash(getAccountHash())
        view.setAccountNumber(account.formattedAccountNumber)
        // Example: the first update for an account with transactions logs
        // "TransactionSummaryTabbed" and shows tab 0. Later updates skip this block and only
        // refresh the title, hash, number and details.
        if (!loaded) {
            loaded = true
            if (account.hasTransactions()) {
                analyticsProvider.logInfo("TransactionSummaryTabbed")
                val hash = getAccountHash()
                transactionListProvider.refresh()
                view.showTransactionTab(0, hash)
            } else {
                val hash = getAccountHash()
                transactionListProvider.refresh()
                view.showTransactionList(0, hash)
                view.showEmptyState()
            }
            // Runs after the tab or list is chosen, but before loading is hidden and content
            // shown.
            accountNavigator.handleAccount(account)
            view.hideLoading()
            view.showContent()

            if(refreshPending) {
                view.setRefreshEnabled(false)
            }
        }
        // Runs on every successful update, including event-driven ones.
        view.showAccountDetails(getAccountHash())
    }
}
