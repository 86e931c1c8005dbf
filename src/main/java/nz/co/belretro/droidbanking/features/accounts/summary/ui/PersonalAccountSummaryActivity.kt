package nz.co.belretro.droidbanking.features.accounts.summary.ui

import accounts.summary.bubble.AccountSummaryBubble
import accounts.summary.listeners.AccountSummaryAdapter
import accounts.summary.listeners.ActivityHolderCallback
import accounts.summary.listeners.KeyboardResizeListener
import accounts.summary.listeners.LayoutChangeListener
import accounts.summary.listeners.OpenProofOfAccountListener
import accounts.summary.listeners.ScrollStateListener
import accounts.summary.listeners.TabsSetupObserver
import accountsummary.AccountSummaryBalancesLogic
import accountsummary.AccountSummaryPresenter
import accountsummary.AccountSummaryToggleLogic
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.accounts.navigation.BubblePresenter
import app.injection.PersonalDaggerHelper
import app.snackbar.SnackbarConfig
import app.transactionlist2.TabSearchArguments
import app.transactionlist2.TransactionListViewModel
import app.ui.extensions.AccountLabels
import cardfeed.SwitchingClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dialog.wwwform.CustomFormBuilder
import money.display.AccountHashIntents
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.details.logic.AccountDetailsPresenter
import nz.co.belretro.droidbanking.features.accounts.details.logic.ConfirmationSheetListener
import nz.co.belretro.droidbanking.features.accounts.details.logic.PersonalAccountDetailsViewLogic
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryAccountAmountsAndExtraDetailsModel
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZBaseLoggedInActionBarActivity
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView
import javax.inject.Inject

/**
 * The untabbed summary of a personal account (everyday, savings, loans, and credit cards outside the
 * rewrite), opened from the balances (AccountBalancesProviderImpl) with the account hash in the
 * intent (AccountHashIntents). Its header holds the account's name and number; one list whose fixed
 * rows (AccountSummaryAdapter) hold the amounts, the details toggle, the banners, the message bubble
 * and a home loan's actions; the account's transactions below, in tabs. ActivityEventHandler carries out what
 * the summary's presenter shows; the account details' view logic and the balances logic fill rows.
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

    /** The account's details: a home loan's actions row and bubble. */
    @Inject
    @JvmField
    var accountDetailsPresenter: PersonalAccountDetailsViewLogic? = null

    /** The amounts row (position 1). */
    @Inject
    @JvmField
    var balancesLogic: AccountSummaryBalancesLogic? = null

    lateinit var adapter: AccountSummaryAdapter
    /** The same adapter, as the list's observers name it (AccountListObserver, RefreshObserver). */
    lateinit var accountsAdapter: AccountSummaryAdapter

    /** The summary's presenter, as its list's scroll listener names it (ScrollStateListener). */
    @JvmField
    var summaryPresenter: AccountSummaryPresenter? = null

    /** Opens a transaction's details for a transaction row of the summary's list (SearchQueryListener). */
    @JvmField
    var transactionListViewModel: TransactionListViewModel? = null

    lateinit var contentRoot: View
    lateinit var coordinatorLayout: CoordinatorLayout
    /** The app bar, on which the views below it depend. */
    lateinit var dependencyView: View
    lateinit var appBarChild: View
    lateinit var headerView: View
    lateinit var spacerView: View
    /** The account's name in the action bar; the header repeats it in large type (balanceView). */
    lateinit var titleView: TextView
    lateinit var balanceView: TextView
    lateinit var accountNumberView: TextView
    lateinit var detailsView: View
    lateinit var summaryView: View
    lateinit var statusMessageView: StatusMessageView
    /** The summary's rows, and the account's transactions below them. */
    lateinit var bodyView: View
    lateinit var bottomView: View
    /** The account's transactions, a page for each filter (all, money in, money out), and their tabs (TabsSetupObserver). */
    lateinit var viewPager: ViewPager
    lateinit var tabLayout: TabLayout
    /** The search bar: hidden until the Search item slides it in (ActivityEventHandler.showSearch), tagging searches with the account. */
    lateinit var toolbarSearchView: AccountSummaryToolbarSearchView
    /**
     * The toolbar's account name, shown once the account is known; this screen has it in the action bar (titleView), so this
     * one is not laid out. ActivityEventHandler calls setAccountHash on it, which only this type has: the title, a TextView,
     * can't take it, and the layout's one, the search bar, would then show at once.
     */
    lateinit var toolbarAccountName: AccountSummaryToolbarSearchView

    /** The More menu's sheet opens the proof of account. */
    @JvmField
    val actionListener = OpenProofOfAccountListener(this)
    @JvmField
    var optionsMenuInvalidated = false
    @JvmField
    var lastVisibleHeight = 0

    /** Set once the action-card feed has cards for this account (FeedObserver). */
    var isMeltevexMenuVisible = false

    /** The customer has no account image of their own; cleared by the feed's UI event. */
    var isNoImageUser = true

    private val eventHandler = ActivityEventHandler(this)

    init {
        // Injected at construction, so viewModelFactory is set before onCreate creates the view model.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_account_summary_activity)
        contentRoot = requireViewById<View>(R.id.PersonalAccountSummary_Root)
        coordinatorLayout = requireViewById<CoordinatorLayout>(R.id.PersonalAccountSummary_Coordinator)
        dependencyView = requireViewById<View>(R.id.PersonalAccountSummary_AppBar)
        appBarChild = requireViewById<View>(R.id.PersonalAccountSummary_Header)
        headerView = appBarChild
        detailsView = appBarChild
        summaryView = dependencyView
        spacerView = requireViewById<View>(R.id.PersonalAccountSummary_Spacer)
        balanceView = requireViewById<TextView>(R.id.PersonalAccountSummary_Name)
        accountNumberView = requireViewById<TextView>(R.id.PersonalAccountSummary_Number)
        statusMessageView = requireViewById<StatusMessageView>(R.id.PersonalAccountSummary_StatusMessage)
        toolbarSearchView = requireViewById<AccountSummaryToolbarSearchView>(R.id.PersonalAccountSummary_SearchView)
        toolbarAccountName = AccountSummaryToolbarSearchView(this, null)
        bodyView = requireViewById<View>(R.id.PersonalAccountSummary_Rows)
        bottomView = requireViewById<View>(R.id.PersonalAccountSummary_Transactions)
        viewPager = requireViewById<ViewPager>(R.id.PersonalAccountSummary_Pager)
        tabLayout = requireViewById<TabLayout>(R.id.PersonalAccountSummary_Tabs)
        titleView = TextView(this).apply { setSingleLine(); ellipsize = android.text.TextUtils.TruncateAt.END; setTextColor(android.graphics.Color.WHITE); textSize = 20f }
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = titleView
        }
        adapter = AccountSummaryAdapter(this)
        accountsAdapter = adapter
        summaryPresenter = presenter
        (bodyView as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
            // the rows change in place (the details toggle shows once the details are in): no move animations, which
            // recycled rows the list had detached while it laid them out (an IllegalArgumentException)
            it.itemAnimator = null
            it.addOnScrollListener(ScrollStateListener(this))
            // The list wraps its rows inside the app bar: a row changed after its first layout (the toggle once the details
            // are in, the details and total money the toggle shows) was bound in place at the list's old height, below it
            // and unseen; the list is measured again after each change.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { it.post { it.requestLayout() } }
            })
        }
        contentRoot.viewTreeObserver.addOnGlobalLayoutListener(KeyboardResizeListener(this, 0, contentRoot.layoutParams as FrameLayout.LayoutParams))
        headerView.addOnLayoutChangeListener(LayoutChangeListener(this))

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
        balancesLogic?.let { it.attachView(balancesView); it.accountHash = hash }
        accountDetailsPresenter?.let { it.bubblePresenter.attach(bubbleListener); it.attachView(accountDetails) }
        presenter?.let { it.attachView(eventHandler); it.loadAccount(hash) }
    }

    /**
     * The account's transactions below the rows: a tab for each filter (0 all, 1 money in, 2 money out, as
     * TransactionRepository.getPage filters them), the tab initialSelection shown first. An account without
     * transactions (AccountSummaryPresenter's showTransactionList) gets the one list, with no tabs.
     */
    fun showTransactions(initialSelection: Int, accountHash: String) {
        val account = presenter?.mSessionProvider?.getAccountByName(accountHash) ?: return
        val titles = arrayOf(getString(R.string.transummactivity_filterall),
            getString(AccountLabels.creditLabelRes(account)), getString(AccountLabels.debitLabelRes(account)))
        tabLayout.visibility = if (account.hasTransactions()) View.VISIBLE else View.GONE
        TabsSetupObserver(this).onChanged(
            if (account.hasTransactions()) TabSearchArguments(accountHash, titles, intArrayOf(0, 1, 2), initialSelection)
            else TabSearchArguments(accountHash, arrayOf(titles[0]), intArrayOf(initialSelection), 0))
    }

    /** The amounts row: the balances logic's rows, as AccountSummaryAccountAmountsAndExtraDetailsView shows them. */
    private val balancesView = object : AccountSummaryBalancesLogic.BalancesView {
        private val model: AccountSummaryAccountAmountsAndExtraDetailsModel get() = adapter.getAccountAmountsModel()
        override fun showDialog(title: String?, text: String, buttonText: String) =
            SGMaterialAlertDialogFragment.newInstanceFromParams(SGMaterialAlertDialogFragment.DialogParams().apply {
                this.title = title; message = text; positiveText = buttonText
            }).showWithId(this@PersonalAccountSummaryActivity, 101)
        override fun setPositionListener(listener: AccountSummaryAccountAmountsAndExtraDetailsModel.PositionListener?) { model.infoClickListener = listener }
        override fun clearRows() = with(model) { hidden = false; showFirstRow = false; firstAmountText = null; secondAmountText = null; thirdAmountText = null; description = null }
        override fun setPieProgress(percentage: Float) = with(model) { showGoalProgress = true; goalProgress = (percentage * 100).toInt() }
        override fun showEmptyState() { model.hidden = true; adapter.notifyItemChanged(1) }
        override fun showDivider() {}
        override fun addNote(note: SpannableString) { model.description = note.toString() }
        override fun endSection() = adapter.notifyItemChanged(1)
        override fun addBalanceRow(leftAmountColor: Int, leftAmount: SpannableString, amountLabel: String) = with(model) {
            hidden = false; showFirstRow = true; firstAmountColor = leftAmountColor; firstAmountText = leftAmount; firstLabelText = amountLabel
        }
        /** Ends a Total Money loan's offset form (Balance / Offset amount), which has no endSection: the row shows it. */
        override fun setPosition(percentage: AccountSummaryAccountAmountsAndExtraDetailsModel.PositionId) = adapter.notifyItemChanged(1)
        override fun addOffsetRow(leftAmount: SpannableString, rightAmount: SpannableString, leftLabel: String, rightLabel: String, colorLeft: Int, colorRight: Int) = with(model) {
            hidden = false; showFirstRow = false
            secondAmountText = leftAmount; secondLabelText = leftLabel; secondAmountColor = colorLeft
            thirdAmountText = rightAmount; thirdLabelText = rightLabel; thirdAmountColor = colorRight
        }
        /** The loan's rollover instructions: the details row's (position 5) header and rows. */
        override fun showDetails(screenTitle: String, details: ArrayList<*>) = with(adapter.getHeaderModel()) {
            title = screenTitle
            @Suppress("UNCHECKED_CAST")
            pendingQuotes = details as List<SnackbarConfig>
            adapter.notifyItemChanged(5)
        }
    }

    /** The message row (position 8) shows the bubble the summary's bubble presenter picks. */
    private val bubbleListener = object : BubblePresenter.BubbleListener {
        override fun showBubble(bubble: AccountSummaryBubble) {
            with(adapter.getMessageModel()) {
                messageType = bubble.type
                title.set(bubble.title.orEmpty())
                titleVisible.set(bubble.title != null)
                message.set(bubble.description)
                actionText.set(bubble.actionButton.orEmpty())
                actionVisible.set(bubble.actionButton != null)
                closeVisible.set(bubble.dismissible)
                actions = bubble.messageButtonClickListener
                // The message's binding shows the row while imageVisible is set.
                visible.set(true)
                imageVisible.set(true)
            }
            adapter.notifyItemChanged(8)
        }

        override fun hideBubble() {
            adapter.getMessageModel().visible.set(false)
            adapter.getMessageModel().imageVisible.set(false)
            adapter.notifyItemChanged(8)
        }
    }

    /**
     * What the account details show: the home loan's actions row (position 9), the details toggle once they are loaded,
     * the screens they open, their errors.
     */
    private val accountDetails = object : AccountDetailsPresenter.AccountDetailsView {
        private val activity get() = this@PersonalAccountSummaryActivity
        override fun showContent() {
            accountDetailsPresenter?.bindTermLoanActions(adapter.getNotificationModel())
            adapter.notifyItemChanged(9)
            toggleLogic?.updateToggleButton()
        }
        override fun startActivity(intent: Intent) = activity.startActivity(intent)
        override fun startActivityForResult(requestCode: Int, intent: Intent) = activity.startActivityForResult(intent, requestCode)
        /** The rollover call-back form (TermLoanRolloverNavigator): its address, title and the message once sent. */
        override fun showBalance(balance: String, currency: String, subtitle: String) {
            val form = Intent(activity, CustomWwwFormWrapperActivity::class.java)
            CustomFormBuilder(form, PersonalDaggerHelper.getAppComponent().androidFacade()).apply {
                setUrl(balance); setTitle(currency); setMessage(subtitle)
            }
            activity.startActivity(form)
        }
        override fun showNotification(sgNotification: SGNotificationActionModel) = with(adapter.getNotificationModel()) {
            dismissible = true; actionModel = sgNotification; adapter.notifyItemChanged(9)
        }
        override fun hideContent() = with(adapter.getNotificationModel()) {
            showIcon = false; showSecondary = false; showDivider = false; dismissible = false; adapter.notifyItemChanged(9)
        }
        override fun handleError(code: Int, message: String) = showToast(message)
        override fun showTitle(result: String) = showToast(result)
        override fun showToast(nic: String) = Toast.makeText(activity, nic, Toast.LENGTH_LONG).show()
        override fun showAlert(error: String?, backKey: String, meta: String) = showToast(error ?: backKey)
        override fun close() = activity.finish()
        override fun finish() = activity.finish()
        override fun navigateBack() = activity.onBackPressedDispatcher.onBackPressed()
        override fun showSpinner() = SGProgressDialog.showProgress(activity, "")
        override fun showProgress() = SGProgressDialog.showProgress(activity, "")
        override fun hideProgress() = SGProgressDialog.dismissProgress(activity)
        override fun showSuccess() = SGProgressDialog.dismissProgress(activity)
        override fun showBottomSheet(builder: SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder, confirmationListener: ConfirmationSheetListener) {}
        override fun showStatusPanel(statusPanel: SGConfirmationBottomSheet.StatusPanelParameters) = showToast(statusPanel.message.orEmpty())
        override fun setFavourite(accountId: String, favourite: Boolean) {}
        override fun showItems(requestId: String, result: ArrayList<*>) {}
        /** The account's details: the details row's (position 5) rows under its header, shown with the toggle (ActivityEventHandler.showDetails). */
        @Suppress("UNCHECKED_CAST")
        override fun showTransactions(transactions: ArrayList<*>) {
            adapter.getHeaderModel().activePolicies = transactions as List<SnackbarConfig>
            adapter.notifyItemChanged(5)
        }
        /** The account's Total Money group, the total money row (position 6): its figures, its loans, its offset and pooling accounts. */
        @Suppress("UNCHECKED_CAST")
        override fun showSections(commonReportingStandardDto: ArrayList<*>, accountDetailsNoticeMail: ArrayList<*>, bannerActions: ArrayList<*>, notifications: ArrayList<*>) {
            with(adapter.getRewardsModel()) {
                activePolicies = commonReportingStandardDto as List<SnackbarConfig>
                expiredPolicies = accountDetailsNoticeMail as List<SnackbarConfig>
                pendingQuotes = bannerActions as List<SnackbarConfig>
                expiredQuotes = notifications as List<SnackbarConfig>
            }
            adapter.notifyItemChanged(6)
        }
        override fun showLoading() {}
        override fun showRetry() {}
        override fun hideError() {}
        /** The header shows the account's own name; the action bar, its description. */
        override fun showNickname(name: String) { balanceView.text = name }
        override fun showSubtitle(subTitle: String) {}
        override fun showActionDialog(msg: String?, error: String, host: String, requestContentType: String) {}
        override fun showEmptyState() {}
        override fun dismissSheet() {}
        override fun showAccountDetails(desc: String?, clickListener: SwitchingClickListener) {}
        override fun showHome() {}
        override fun hideDialog() {}
    }

    /** The summary's logics hear of balance, details and total money updates while the screen shows. */
    override fun onStart() {
        super.onStart()
        presenter?.let { p -> listOfNotNull(p, toggleLogic, balancesLogic).forEach { p.eventBusProvider.register(it) } }
    }

    /** Back from a screen the account's details opened (an edit, a lump sum), its amounts and details show the account again. */
    override fun onResume() {
        super.onResume()
        balancesLogic?.refreshBalances()
        accountDetailsPresenter?.onResume()
    }

    /** A lump sum paid (LumpSumNavigator's request 891) moved money: the account's Total Money group is read again from the bank. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 891 && resultCode == RESULT_OK) accountDetailsPresenter?.run {
            accountRepository.clearTotals()
            selectedAccountHash?.let { showAccountDetails(it) }
        }
    }

    override fun onStop() {
        presenter?.let { p -> listOfNotNull(p, toggleLogic, balancesLogic).forEach { p.eventBusProvider.unregister(it) } }
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_summary_tabbed_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // the search hides the rows (HideOnEndListener) where they stand in the header: the header scrolls away
            // so that the results take their room
            R.id.AccountSummaryMenu_Search -> { eventHandler.showSearch(true); (dependencyView as AppBarLayout).setExpanded(false) }
            R.id.AccountSummaryMenu_More -> presenter?.showMoreMenu()
            else -> return super.onOptionsItemSelected(item)
        }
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
        balancesLogic?.detachView()
        accountDetailsPresenter?.disconnect()
        presenter?.detachView()
    }
}
