/*
 * Drives an account summary screen by resolving the stored account hash through the account
 * repository and pushing the account's description, number and details to the view. loadAccount
 * stores the hash and runs the first update. Balance-update events re-run the update only while
 * the session is valid. The first successful update also does one-time setup: the documents banner
 * listener, the transactions tab or empty list, the banner or documents button, and the footer.
 * The proof-of-account download fetches the document, builds a file off the main thread, then
 * opens the PDF or shows an error dialog.
 */
package accountsummary

import android.app.Application
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import accountsummary.AccountSummaryPresenter.AccountSummaryView
import app.accounts.navigation.AccountNavigator
import app.android.AndroidFrameworkFactory
import app.coroutines3.DefaultDispatcherProvider
import app.coroutines3.DispatcherProvider
import app.download.DownloadProvider
import app.events2.AccountBalancesUpdatedEvent
import app.logging3.MessageLogger
import app.logging5.EventLogger
import app.secondfactor.SecondFactorAuthenticationProvider
import app.session4.SessionStateListener
import app.transactions4.TransactionRepository
import accounts3.AccountRepository
import presenter.BasePresenter
import org.greenrobot.eventbus.Subscribe
import documents.DocumentsIDSService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerContract
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerLocation
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ManageDocumentsBannerProvider
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.util.StringUtil

@StabilityInferred(parameters = 0)
class AccountSummaryPresenter(
        internal val mSessionProvider: AccountRepository,
        private val accountNavigator: AccountNavigator,
        private val mTransactionListProvider: TransactionRepository,
        @JvmField val mAnalyticsProvider: MessageLogger,
        private val mEventBusProvider: SessionStateListener,
        @JvmField val documentsProvider: BannerContract,
        @JvmField val application: Application,
        internal val eventLoggerProvider: EventLogger,
        dispatcherProvider: DefaultDispatcherProvider,
        private val downloadProvider: DocumentsIDSService,
        @JvmField val accountDetailsProvider: DownloadProvider,
        internal val fraudGuard: SecondFactorAuthenticationProvider,
        @JvmField val eventBusProvider: SessionStateListener,
        @JvmField val configurationProvider: AndroidFrameworkFactory?
) : BasePresenter<AccountSummaryView>(AccountSummaryView::class.java),
        SessionStateListener.SessionHandle {

    /**
     * Kept under the DispatcherProvider type; downloadProofOfAccount reads only its
     * defaultDispatcher.
     */
    private val dispatcherProvider: DispatcherProvider = dispatcherProvider

    /**
     * Guards the one-time setup in updateView. Nothing shown resets it, so a later loadAccount
     * with a different hash changes only the text and details, not the tabs, banner or footer.
     */
    private var loaded: Boolean = false
    /**
     * Set only during the first load and never set back to false here, so it reflects the first
     * account resolved.
     */
    @JvmField var hasProducts: Boolean = false
    @JvmField var documentsShown: Boolean = false
    /**
     * Null until loadAccount runs. showEditAccount dereferences it with !!, so it must be set
     * first or that call throws.
     */
    internal var accountHash: String? = null
    private var refreshPending: Boolean = false

    /**
     * SupervisorJob lets one failed child coroutine fail without cancelling the others in this
     * scope; children start on the main thread.
     */
    internal val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Both listeners hold this presenter. onBannerListener is the one updateView registers with
     * documentsProvider.
     */
    @JvmField val onStepUpListener = DismissibleNotificationListener(this)
    @JvmField val onBannerListener = ManageDocumentsNotificationListener(this)
    /** Asks for the account's older transactions once the summary's list is scrolled to its end (ScrollStateListener). */
    @JvmField val endOfListHandler = EndOfListHandler { mTransactionListProvider.loadMore() }

    /**
     * Being a fun interface, it can be built from a lambda, as endOfListHandler is.
     */
    fun interface EndOfListHandler {
        fun onEndReached()
    }

    /**
     * Every UI effect of the presenter goes through this contract, reached via the view property
     * that BasePresenter supplies.
     */
    interface AccountSummaryView {

        fun hideFooter()

        fun showDocumentsButton()

        fun startActivity(intent: Intent)

        fun hideContent()

        fun showCells(actionsCells: ArrayList<SGCellModel>)

        fun invalidateOptionsMenuOnce()

        fun showBanner()

        fun showToast(message: String)

        fun hideProgress()

        fun showDialog(dialogConfig: DialogParams)

        fun openPdf(uri: String)

        fun showStatusMessage(statusType: StatusMessageView.StatusType, message: String)

        fun setUpEnterTransition()

        fun launchIntent(intent: Intent)

        fun setAccountNumber(accountNumber: String)

        fun showTransactionList(transactionGroupingMode: Int, accountHash: String)

        fun showNotification(dismissibleNotificationModel: SGCellDismissibleNotificationModel)

        fun dismissAfterTransition()

        fun hideLoading()

        fun showProgressMessage(message: String)

        fun showEmptyState()

        fun showSearch(animate: Boolean)

        fun showTransactionTab(initialSelection: Int, accountHash: String)

        fun launchForResult(requestCode: Int, intent: Intent)

        fun showError()

        fun dismissProgress()

        fun setAccountHash(accountHash: String)

        fun showAccountDetails(accountHash: String)

        fun showDetailsLoaded()

        fun showFooter()

        fun showProgress()

        fun hideEmptyState()

        fun showDetails()

        fun hideDetails()

        fun reload()

        fun refresh()

        fun dismiss()

        fun onDateSettingsDeclined()

        fun openSettings(intent: Intent)

        fun launchIntentForResult(intent: Intent)

        fun hideAccountNumber()

        fun hideNotification()

        fun showContent()

        fun setAccountDescription(description: String)

        fun hideFooterLoading()

        fun setActivityResult(resultCode: Int, intent: Intent)

        fun setUpCollapsingHeader()
    }

    /**
     * A null account sends an empty id to the fetch. Any exception thrown in the fetch or the file
     * step ends in the same path: progress hidden and the error dialog shown.
     */
    suspend fun downloadProofOfAccount(account: Account?) {
        try {
            val accountId = account?.accountId ?: ""
            val response = downloadProvider.fetchProofOfAccount(accountId)

            // An unsuccessful response is dropped, so the file creator receives null data rather
            // than an error body.
            val result = if (!response.response.isSuccessful) null else response

            val responseBody = result?.data

            // File creation runs on the default dispatcher; withContext resumes on the caller's context
            // before the view calls below.
            @Suppress("UNCHECKED_CAST")
            val fileUri = withContext(dispatcherProvider.defaultDispatcher,
                ProofOfAccountFileCreator(this, account, responseBody, null) as suspend CoroutineScope.() -> String?)

            // Progress is hidden before the outcome is chosen, so the PDF path and the null-uri
            // path both clear it.
            view.hideProgress()

            // A null uri from the file creator counts as a failed download.
            if (fileUri != null) {
                view.openPdf(fileUri)
            } else {
                showDownloadError()
            }
        } catch (e: Exception) {
            // Mirrors the normal path so progress is never left on screen after a failure.
            view.hideProgress()
            showDownloadError()
        }
    }

    /**
     * EventBus calls this for each posted AccountBalancesUpdatedEvent while this object is
     * registered. Updates are skipped once the session is no longer valid.
     */
    @Subscribe
    fun onAccountBalancesUpdatedEvent(event: AccountBalancesUpdatedEvent) {
        if (mSessionProvider.isSessionValid()) {
            updateView()
        }
    }

    /** Shows the account the screen was opened for; balance updates refresh it later. */
    fun loadAccount(accountHash: String) {
        // Must be assigned before updateView, which reads only the field.
        this.accountHash = accountHash
        updateView()
    }

    /** The More menu: the proof of account (OpenProofOfAccountListener takes its tap). */
    fun showMoreMenu() {
        // Shows a single cell: the first component of buildCell's result, built from the document
        // icon and the proof-of-account title with an empty trailing lambda.
        view.showCells(arrayListOf(accountNavigator.buildCell(R.drawable.sg_icon_document_text_dn,
            application.getString(R.string.Documents_ProofOfAccount_Title)) {}.first))
    }

    /**
     * If the hash resolves no account, it logs an exception and returns without navigating.
     */
    fun showEditAccount() {
        val account = mSessionProvider.getAccountByName(accountHash!!)
        if (account == null) {
            mAnalyticsProvider.logException(Throwable("AccountSummaryViewLogic Unable to resolve the "
                    + "supplied account hash to edit the account with."))
            return
        }

        view.startActivity(accountNavigator.editAccountIntentV1(account))
    }
    /**
     * A blank or unresolved hash shows the error and returns before any text is set. Otherwise the
     * description, hash and number are refreshed on every call, and showAccountDetails always runs
     * last.
     */
    private fun updateView() {
        if (StringUtil.isBlank(accountHash)) {
            view.showError()
            return
        }
        val account = mSessionProvider.getAccountByName(accountHash!!)
        if (account == null) {
            view.showError()
            return
        }
        view.setAccountDescription(account.accountDescription)
        view.setAccountHash(accountHash!!)
        view.setAccountNumber(account.formattedAccountNumber)

        // Example: loadAccount("abc") runs this block once; a later balance event for the same
        // account skips it and only re-sets the text and details.
        if (!loaded) {
            loaded = true
            // hasProducts is true if the account's product or its scheme decides it (as AccountActionsView.isEligible
            // pairs them). With transactions it chooses the banner over the documents button.
            if(account.isProductControlled()) {
                hasProducts = true
            }
            if (account.isSchemeControlled()) {
                hasProducts = true
            }
            // The documents banner loads only for these five account kinds. The listener is
            // attached before showBanner is called.
            if (account.isDepositAccount()
                    || account.isCreditCard()
                    || account.isLoan()
                    || account.isTermDeposit()) {
                documentsProvider.setListener(onBannerListener)
                documentsProvider.showBanner(BannerLocation.ACCOUNT_DETAILS)
            }
            // Example: an account with transactions that is neither product- nor scheme-controlled
            // gets the tab view, the documents button and the footer. An account without
            // transactions always gets the list, the banner and the empty state, with the footer
            // hidden.
            if (account.hasTransactions()) {
                mAnalyticsProvider.logInfo("TransactionSummary")
                val hash = accountHash!!
                // The transaction list is refreshed before the view is given the hash to show it.
                mTransactionListProvider.refresh()
                view.showTransactionTab(0, hash)

                if (hasProducts) {
                    view.showBanner()
                } else {
                    view.showDocumentsButton()
                }
                view.showFooter()
            } else {
                val hash = accountHash!!
                mTransactionListProvider.refresh()
                view.showTransactionList(0, hash)
                view.showBanner()
                view.showEmptyState()
                view.hideFooter()
            }

            if (account.hasTransactions()) {
                view.showDetailsLoaded()
            } else {
                view.showDetailsLoaded()
            }

            // Runs after the view is set up, but before loading is hidden and content shown.
            accountNavigator.handleAccount(account)
            view.hideLoading()
            view.showContent()

            // When refreshPending is set, the search bar is shown, without animation, after the first load.
            if(refreshPending) {
                view.showSearch(false)
            }
        }
        // Outside the one-time block, so each successful update, including event-driven ones,
        // re-shows the details.
        view.showAccountDetails(accountHash!!)
    }

    /**
     * Has a single OK button and no listener, so dismissing it triggers nothing in this presenter.
     */
    private fun showDownloadError()
    {
        val dialogConfig = DialogParams().apply {
            message = application.getString(R.string.Documents_DownloadFailedProofOfAccount)
            positiveText = application.getString(R.string.Ok)
        }
        view.showDialog(dialogConfig)
    }

    /**
     * The dialog is not cancelable, so only its button closes it. ConfirmDialogCallback receives
     * the debitsNotification flag together with this presenter.
     */
    fun showSecondFactorError(title: String, message: String, debitsNotification: Boolean)
    {
        val dialogConfig = DialogParams().apply {
            cancelable = false
            this.title = title
            this.message = message
            positiveText = application.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            listener = ConfirmDialogCallback(debitsNotification, this@AccountSummaryPresenter)
        }

        view.showDialog(dialogConfig)
    }

}
