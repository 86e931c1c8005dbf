package nz.co.belretro.droidbanking.features.accounts.summary.ui

import accounts.summary.listeners.AccountSummaryAdapter
import accounts.summary.listeners.ActivityHolderCallback
import accountsummary.AccountSummaryPresenter
import accountsummary.AccountSummaryToggleLogic
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.injection.PersonalDaggerHelper
import money.display.AccountHashIntents
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZBaseLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import nz.co.belretro.droidbanking.R
import javax.inject.Inject

/**
 * The untabbed summary of a personal account (everyday, savings, and credit cards outside the
 * rewrite), opened from the balances (AccountBalancesProviderImpl) with the account hash in the
 * intent (AccountHashIntents): one list whose fixed rows (AccountSummaryAdapter) hold the amounts,
 * the details toggle and the banners; the account's name and number are in the action bar.
 */
class PersonalAccountSummaryActivity : BNZBaseLoggedInActionBarActivity() {

    /** One account shown by this summary (AccountDetailsPresenter.onAccountLoaded). */
    class AccountSummaryRow(@JvmField val account: Account)

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    @JvmField
    var presenter: AccountSummaryPresenter? = null

    /** Labels the details toggle row (position 4); ButtonViewHolder flips it on a tap. */
    @Inject
    @JvmField
    var toggleLogic: AccountSummaryToggleLogic? = null

    lateinit var adapter: AccountSummaryAdapter

    /** Holds the account's transaction list (TransactionListFilterFragment). */
    private val transactionsContainer by lazy { FrameLayout(this).apply { id = View.generateViewId() } }

    /** The search bar over the list (ActivityEventHandler.setRefreshEnabled): shown by the Search item. */
    val toolbarSearchView by lazy { AccountSummaryToolbarSearchView(this, null).apply { visibility = View.GONE } }

    /** Set once the action-card feed has cards for this account (FeedObserver). */
    var isMeltevexMenuVisible = false

    /** The customer has no account image of their own; cleared by the feed's UI event. */
    var isNoImageUser = true

    init {
        // Injected at construction, so viewModelFactory is set before onCreate creates the view model.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = AccountSummaryAdapter(this)
        // The summary's rows above, the account's transaction list (showTransactionTab) below.
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbarSearchView)
            addView(RecyclerView(context).also {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = adapter
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(transactionsContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        val hash = AccountHashIntents.getAccountHash(intent)
        if (hash == null) {
            finish()
            return
        }
        adapter.getTextSwitcherModel().action = ActivityHolderCallback(this)
        toggleLogic?.let { logic ->
            logic.accountHash = hash
            logic.attachView(object : AccountSummaryToggleLogic.ToggleView {
                override fun showMessage(message: String) = showToggle(true, message)
                override fun hideMessage() = showToggle(false, null)
            })
            logic.updateToggleButton()
        }
        presenter?.let { it.attachView(summaryView); it.loadAccount(hash) }
    }

    /** What the presenter shows: the account's title and number, rows of the list, dialogs and screens it opens. */
    private val summaryView = object : AccountSummaryPresenter.AccountSummaryView {
        private fun notifyRow(position: Int) = adapter.notifyItemChanged(position)
        private fun footer(shown: Boolean) { adapter.getFooterModel().isLoading = shown; notifyRow(adapter.itemCount - 1) }
        private fun emptyState(shown: Boolean) { adapter.getInfoModel().isLoading = shown; notifyRow(adapter.itemCount - 2) }
        private fun details(enabled: Boolean? = null, expanded: Boolean? = null) {
            with(adapter.getHeaderModel()) { enabled?.let { this.enabled = it }; expanded?.let { this.expanded = it } }
            notifyRow(5)
        }
        override fun hideFooter() = footer(false)
        override fun showFooter() = footer(true)
        override fun showDocumentsButton() = details(enabled = false)
        override fun showBanner() = details(enabled = true)
        override fun showDetails() = details(expanded = true)
        override fun hideDetails() = details(expanded = false)
        override fun showDetailsLoaded() = notifyRow(6)
        override fun showEmptyState() = emptyState(true)
        override fun hideEmptyState() = emptyState(false)
        override fun hideContent() = emptyState(false)
        override fun startActivity(intent: Intent) = this@PersonalAccountSummaryActivity.startActivity(intent)
        override fun launchIntent(intent: Intent) = startActivity(intent)
        override fun openSettings(intent: Intent) = startActivity(intent)
        override fun launchForResult(requestCode: Int, intent: Intent) = startActivityForResult(intent, requestCode)
        override fun showCells(actionsCells: ArrayList<SGCellModel>) =
            SGActionBottomSheetFragment.Factory.create(actionsCells).showDialog(this@PersonalAccountSummaryActivity, "mmdt")
        override fun dismissDialog() = supportInvalidateOptionsMenu()
        override fun showSnackbar(message: String) = Toast.makeText(this@PersonalAccountSummaryActivity, message, Toast.LENGTH_LONG).show()
        override fun showStatusMessage(statusType: StatusMessageView.StatusType, message: String) = showSnackbar(message)
        override fun hideStatusMessage() {}
        override fun showProgress() = SGProgressDialog.showProgress(this@PersonalAccountSummaryActivity, "")
        override fun hideProgress() = SGProgressDialog.dismissProgress(this@PersonalAccountSummaryActivity)
        override fun showLoading() = hideProgress()
        override fun hideLoading() = hideProgress()
        override fun showDialog(dialogConfig: DialogParams) =
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogConfig).showWithId(this@PersonalAccountSummaryActivity, 100)
        /** The proof-of-account PDF that was saved: message is its URI, opened in a PDF viewer. */
        override fun showToast(message: String) = startActivity(Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(message), "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        override fun setTitle(title: String) { supportActionBar?.title = title }
        override fun setAccountNumber(accountNumber: String) { supportActionBar?.subtitle = accountNumber }
        override fun setAccountHash(accountHash: String) { toggleLogic?.accountHash = accountHash }
        override fun showAccountDetails(accountHash: String) { toggleLogic?.updateToggleButton() }
        override fun showTransactionList(transactionGroupingMode: Int, accountHash: String) =
            showTransactionTab(transactionGroupingMode, accountHash)
        /** The account's transactions under the filter initialSelection (0 all, 1 money in, 2 money out: TransactionSearchPresenter.getFilteredPage). */
        override fun showTransactionTab(initialSelection: Int, accountHash: String) {
            // Searches are tagged with the account, as ActivityEventHandler.showTransactionTab does.
            toolbarSearchView.setAccountHash(accountHash)
            supportFragmentManager.beginTransaction().replace(transactionsContainer.id,
                TransactionListFilterFragment.FragmentFactory.newInstance(initialSelection, accountHash)).commit()
        }
        /** Shows the search bar, re-running a query left in it. */
        override fun setRefreshEnabled(enabled: Boolean) = toolbarSearchView.show()
        override fun showNotification(dismissibleNotificationModel: SGCellDismissibleNotificationModel) {
            with(adapter.getBannerModel()) {
                notificationModel.listener = dismissibleNotificationModel.listener
                notificationModel.showNotification(dismissibleNotificationModel.message.get().orEmpty(),
                    dismissibleNotificationModel.actionText.get().orEmpty())
                isVisible.set(true)
            }
            notifyRow(2)
        }
        override fun refresh() = adapter.notifyDataSetChanged()
        override fun reload() = recreate()
        override fun dismiss() = finish()
        override fun showRetry() = finishAfterTransition()
        override fun showError() = finish()
        override fun onDateSettingsDeclined() {}
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_summary_tabbed_menu, menu)
        menu.findItem(R.id.AccountSummaryMenu_More).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.AccountSummaryMenu_Search) return super.onOptionsItemSelected(item)
        summaryView.setRefreshEnabled(true)
        return true
    }

    private fun showToggle(visible: Boolean, message: String?) {
        with(adapter.getTextSwitcherModel()) {
            this.visible = visible
            if (message != null) this.message = message
        }
        adapter.notifyItemChanged(4)
    }

    override fun onDestroy() {
        super.onDestroy()
        toggleLogic?.detachView()
        presenter?.detachView()
    }
}
