package nz.co.belretro.droidbanking.features.accounts.summary.ui

import accounts.summary.listeners.FooterHiddenCallback
import accounts.summary.listeners.FooterShownCallback
import accounts.summary.listeners.HideMenuCallback
import accounts.summary.listeners.TabbedSummaryKeyboardResizeListener
import accounts.summary.listeners.SubTextLayoutChangeListener
import accounts.summary.listeners.PersonalSummaryOffsetListener
import accounts.summary.listeners.ShowMenuCallback
import accounts.summary.listeners.ShowMessageCallback
import accounts.summary.listeners.SummaryClearedCallback
import accounts.summary.listeners.SummaryTextCallback
import accounts.summary.listeners.TabPageChangeListener
import accounts.summary.listeners.TabScrollListener
import accounts.summary.listeners.TabsInitCallback
import accounts.summary.listeners.TransactionListAdapter
import accounts.summary.listeners.TransactionsLoadedCallback
import accountsummary.AccountSummaryProvider
import accountsummary.AccountSummaryTabbedPresenter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding7.AccountSummaryBinding
import app.injection.PersonalDaggerHelper
import app.logging3.ErrorLogger
import app.transactionlist2.TabSearchViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZBaseLoggedInActionBarActivity
import styleguide.transition.CustomEnterSharedElementCallback
import javax.inject.Inject

/**
 * The tabbed summary of a personal account (personal_account_summary_tabbed_activity, bound by
 * AccountSummaryBinding): the account's name in the collapsing header, its transactions in the list
 * under it, and the search bar's tabs over a pager of the transactions filtered (TabSearchViewModel).
 * The intent carries the account hash (AccountHashIntents). AccountBalancesProviderImpl names it for an
 * account of none of the five SummaryTypes it gives a screen of their own.
 */
class PersonalAccountSummaryTabbedActivity : BNZBaseLoggedInActionBarActivity() {

    /** Which summary screen shows an account; AccountSummaryProvider.summaryType decides. */
    enum class SummaryType {
        ZENSAZO,
        TERMDEPOSIT,
        RETAILMANAGEDFUND,
        CREDITCARD,
        UNKNOWN
    }

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var accountSummaryProvider: AccountSummaryProvider

    /** Its analytics hear when the transactions are scrolled to their end (TabScrollListener). */
    @Inject
    lateinit var presenter: AccountSummaryTabbedPresenter

    @Inject
    lateinit var crashlyticsProvider: ErrorLogger

    lateinit var binding: AccountSummaryBinding

    /** The transactions under the header: a message row, the rows, the loading footer. */
    var adapter: TransactionListAdapter? = null

    private lateinit var viewModel: TabSearchViewModel

    /** The options menu shows once the view model has the account's transactions (Show/HideMenuCallback). */
    var menuShown = false

    /** Whether the menu's first (Search) and second (More) items show (the Enable/Disable flag actions). */
    var firstFlag = true
    var secondFlag = true

    /** The visible height at the last keyboard check (TabbedSummaryKeyboardResizeListener). */
    var lastVisibleHeight = 0

    init {
        // Injected at construction, so viewModelFactory is set before onCreate creates the view model.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    fun requireBinding(): AccountSummaryBinding = binding

    fun getViewModel(): TabSearchViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.personal_account_summary_tabbed_activity, null, false, DataBindingUtil.getDefaultComponent())
        setContentView(binding.root)

        // The header's views fade in once the shared element has moved, and the body once it is laid out.
        setEnterSharedElementCallback(CustomEnterSharedElementCallback(window.sharedElementEnterTransition, TransitionCallbacks(this)))
        postponeEnterTransition()
        binding.AccountSummaryContent.addOnLayoutChangeListener(LayoutChangeListener(this))
        binding.appBar.addOnOffsetChangedListener(PersonalSummaryOffsetListener(this))
        binding.mirroredSubText.addOnLayoutChangeListener(SubTextLayoutChangeListener(this))
        binding.toolbarWrapper.viewTreeObserver.addOnGlobalLayoutListener(
            TabbedSummaryKeyboardResizeListener(this, 0, binding.toolbarWrapper.layoutParams as FrameLayout.LayoutParams))
        binding.searchView.tabLayout?.let { binding.viewPager.addOnPageChangeListener(TabPageChangeListener(this, it)) }

        val rows = RecyclerView(this)
        rows.layoutManager = LinearLayoutManager(this)
        rows.adapter = TransactionListAdapter(this).also { adapter = it }
        rows.addOnScrollListener(TabScrollListener(this))
        binding.AccountSummaryContent.addView(rows)

        viewModel = ViewModelProvider(this, viewModelFactory).get(TabSearchViewModel::class.java)
        with(viewModel.events) {
            populateList.observe(this@PersonalAccountSummaryTabbedActivity, Observer { TransactionsLoadedCallback(this@PersonalAccountSummaryTabbedActivity)(it) })
            showLoadingIndicator.observe(this@PersonalAccountSummaryTabbedActivity, Observer { FooterShownCallback(this@PersonalAccountSummaryTabbedActivity)(it) })
            hideLoadingIndicator.observe(this@PersonalAccountSummaryTabbedActivity, Observer { FooterHiddenCallback(this@PersonalAccountSummaryTabbedActivity)(it) })
            showMessage.observe(this@PersonalAccountSummaryTabbedActivity, Observer { SummaryTextCallback(this@PersonalAccountSummaryTabbedActivity)(it) })
            hideMessage.observe(this@PersonalAccountSummaryTabbedActivity, Observer { SummaryClearedCallback(this@PersonalAccountSummaryTabbedActivity)(it) })
            showFatalQueryCodeMessage.observe(this@PersonalAccountSummaryTabbedActivity, Observer { ShowMessageCallback(this@PersonalAccountSummaryTabbedActivity)(it) })
            launchActivityForResult.observe(this@PersonalAccountSummaryTabbedActivity, Observer { startActivity(it) })
        }
        with(viewModel.searchEvents) {
            populateSearch.observe(this@PersonalAccountSummaryTabbedActivity, Observer { TabsInitCallback(this@PersonalAccountSummaryTabbedActivity)(it) })
            showSearchActionMenu.observe(this@PersonalAccountSummaryTabbedActivity, Observer { ShowMenuCallback(this@PersonalAccountSummaryTabbedActivity)(it) })
            hideSearchActionMenu.observe(this@PersonalAccountSummaryTabbedActivity, Observer { HideMenuCallback(this@PersonalAccountSummaryTabbedActivity)(it) })
        }

        // Without a known account there is nothing to show.
        val account = accountSummaryProvider.accountFromIntent(intent)
        if (account == null) {
            finish()
            return
        }
        binding.titleText.text = account.accountDescription
        binding.mirroredSubText.text = account.accountDescription
        binding.mirroredText.text = account.formattedAccountNumber
        viewModel.restoreState(intent, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    /** The view model's fatal query code, as the app reports such errors. */
    fun showMessage(code: Int, message: String) = showErrorMessage(code, message)

    /** A flag action changed which menu items show: the menu is built again. */
    fun onFlagsChanged() = invalidateOptionsMenu()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_summary_tabbed_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.AccountSummaryMenu_Search)?.isVisible = menuShown && firstFlag
        menu.findItem(R.id.AccountSummaryMenu_More)?.isVisible = menuShown && secondFlag
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.AccountSummaryMenu_Search -> binding.searchView.show()
            R.id.AccountSummaryMenu_More -> onMoreClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** More: the account's edit screen, its result under request code 100 (as AccountSummaryTabbedPresenter.startEditAccount). */
    fun onMoreClicked() {
        val account = accountSummaryProvider.accountFromIntent(intent) ?: return
        startActivityForResult(accountSummaryProvider.editAccountIntentV1(account), 100)
    }
}

/** The binding's views under the names this screen's listeners read them by (their ids in the layout). */
val AccountSummaryBinding.AccountSummaryContent: LinearLayout get() = contentLayout
val AccountSummaryBinding.AccountSummaryToolbar: Toolbar get() = toolbar
val AccountSummaryBinding.AccountSummaryToolbarClosedTitle: TextView get() = titleText
val AccountSummaryBinding.AccountSummaryToolbarOpenTitle: MirroredTextView get() = mirroredSubText
val AccountSummaryBinding.AccountSummaryHeaderAccountImageGradientView: View get() = divider
