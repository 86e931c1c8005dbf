/*
 * Hosts an account summary screen. On create it wires the view model's events to the activity and
 * looks up the account named by the intent. It then inflates a collapsing-header layout and places
 * one content fragment, or a set of tabs, in its content frame. Subclasses supply the content
 * through showFragments and may replace the view model factory or turn on the search and more menu
 * items through the open hooks. Options menu handling is final here, so those hooks are the only
 * way to change it. Any exception during creation is logged and the activity finishes.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding7.CollapsingHeaderBinding
import money.display.AccountHashIntents
import accounts.summary.listeners.AccountSummaryContentFragmentData
import accounts.summary.listeners.BindBitmapSizeFunction
import accounts.summary.listeners.FinishActivityFunction
import accounts.summary.listeners.SetTextFunction
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.summary.logic.AccountSummaryViewModel
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGActionBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.tabbedviewpager.SGTabbedViewPagerLight
import nz.co.belretro.droidbanking.ui.BNZBaseLoggedInActionBarActivity

/**
 * This is the view container for an Account Summary. It comprises:
 * - A CollapsingToolbarLayout holding the title.
 * - A ContentFrame for a Fragment (or tabbed Fragments) to render the content.
 */
abstract class AccountSummaryActivity : BNZBaseLoggedInActionBarActivity() {

    /**
     * Created lazily on first access, which happens in observeViewModel, using the factory that
     * subclasses may replace.
     */
    private val accountSummaryViewModel : AccountSummaryViewModel by viewModels { provideViewModelFactory() }

    lateinit var binding : CollapsingHeaderBinding
    /**
     * Null until showTabbedFragments runs; a single-fragment screen never sets it.
     */
    internal var tabbedViewPager: SGTabbedViewPagerLight? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // observeViewModel runs before the layout exists. LiveData holds the values set there and
        // delivers them only once the activity is started, by which time setupViews has inflated
        // the binding.
        try {
            observeViewModel()
            setupViews()
        } catch (e : Exception) {
            Logger.instance.e(e)
            finish()
        }
    }

    private fun setupViews() {
        // Inflated without a parent and then set as the content view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.account_summary_activity, null, false, DataBindingUtil.getDefaultComponent())
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.AccountSummary_Toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        with(binding) {
            collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(this@AccountSummaryActivity, R.font.serranopro_bold))
            collapsingToolbar.setExpandedTitleTypeface(ResourcesCompat.getFont(this@AccountSummaryActivity, R.font.serranopro_bold))
        }
    }

    private fun observeViewModel() {
        // Registered so that the view model's onResume runs on each resume and sends the title
        // again.
        lifecycle.addObserver(accountSummaryViewModel)
        accountSummaryViewModel.observables.errors.observe(this, FinishActivityFunction(this))
        accountSummaryViewModel.observables.headerInsets.observe(this, BindBitmapSizeFunction(this))
        accountSummaryViewModel.observables.titles.observe(this, SetTextFunction(this))
        with(accountSummaryViewModel) {
            // A missing hash or an unknown account raises the error event and returns before the
            // account and header sizes are set.
            val hash = AccountHashIntents.getAccountHash(intent)
            if (hash == null) {
                errorSignal.value = null
                Logger.instance.e(IllegalArgumentException("No account hash passed to activity."))
                return
            }
            val account = accountSummaryViewModel.sessionProvider.getAccountByName(hash)
            if (account == null) {
                errorSignal.value = null
                Logger.instance.e(IllegalArgumentException("No account with account hash found in session."))
                return
            }
            this.account = account
            // Screen width and header height, both in pixels; for example, a 1080px-wide screen
            // and a 600px dimension give Pair(1080, 600).
            headerOffsets.value = Pair(screenConfigProvider.getScreenWidthPixels().toInt(), app.resources.getDimensionPixelSize(R.dimen.AccountSummary_HeaderHeight))
        }
    }

    override fun setToolbarTitle(title : String) {
        // Uses binding, so it throws if called before setupViews has run.
        binding.collapsingToolbar.title = title
    }

    fun showFragments(contentFragmentData: List<AccountSummaryContentFragmentData>) {
        if (contentFragmentData.isEmpty()) {
            throw IllegalArgumentException("No AccountSummaryFragmentData. Return one for a single paged accounts screen or multiple for a tabbed view.")
        } else if (contentFragmentData.size == 1) {
            val data = contentFragmentData[0]
            val fragment = data.fragmentClass.newInstance().apply {
                arguments = data.arguments
            }
            // Each call adds another fragment to the frame alongside any already there.
            supportFragmentManager.beginTransaction().add(binding.contentFrame.id, fragment).commit()
        } else {
            showTabbedFragments(contentFragmentData)
        }
    }

    protected open fun showTabbedFragments(contentFragmentData: List<AccountSummaryContentFragmentData>) {
        // error throws IllegalStateException before any view is touched, because every tab needs a
        // title.
        if (contentFragmentData.any { it.title == null }) {
            error("You need to set a title if you show multiple fragments")
        }

        // Clears whatever the frame held, so the pager becomes its only child.
        binding.contentFrame.removeAllViews()
        tabbedViewPager = SGTabbedViewPagerLight(this, null)
        binding.contentFrame.addView(tabbedViewPager)
        // Fragments and titles are mapped from the same list, so index i of each array describes
        // the same tab.
        tabbedViewPager?.setupTabs(
            supportFragmentManager,
            contentFragmentData.map {
                it.fragmentClass.newInstance().apply {
                    arguments = it.arguments
                }
            }.toTypedArray(),
            contentFragmentData.map {
                it.title
            }.toTypedArray()
        )
    }

    fun showActionBottomSheet(actions: List<Pair<SGCellModel, Function0<Unit>>>) {
        SGActionBottomSheetFragment.Factory.create(ArrayList<SGCellModel>().apply {
            addAll(actions.map { it.first })
        }).apply {
            listener = object : SGActionBottomSheetFragment.ActionListener {
                override fun onActionSelected(position: Int) {
                    // position indexes actions directly because the cell list above was built in
                    // the same order.
                    actions[position].second()
                }
            }
        }.showDialog(this@AccountSummaryActivity, "nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment")
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_summary_tabbed_menu, menu)
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.AccountSummaryMenu_Search) {
            onSearchClicked()
            return true
        }
        if (item.itemId == R.id.AccountSummaryMenu_More) {
            onMoreClicked()
            return true
        }

        // Any other item goes to the superclass handling.
        return super.onOptionsItemSelected(item)
    }

    final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        val searchMenu = menu.findItem(R.id.AccountSummaryMenu_Search)
        // The null checks cover menus where an item is absent. Both items stay hidden unless a
        // subclass overrides the matching shouldShow hook.
        if (searchMenu != null) {
            searchMenu.isVisible = shouldShowSearchMenu()
        }
        val moreMenu = menu.findItem(R.id.AccountSummaryMenu_More)
        if (moreMenu != null) {
            moreMenu.isVisible = shouldShowMoreMenu()
        }

        return true
    }

    /** The factory of the summary's view model; a subclass may hand its own. */
    protected open fun provideViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    protected open fun shouldShowSearchMenu(): Boolean {
        return false
    }

    protected open fun shouldShowMoreMenu(): Boolean {
        return false
    }

    /**
     * Empty by default; it runs only when the search item is tapped, and that item is visible only
     * if shouldShowSearchMenu returns true.
     */
    protected open fun onSearchClicked() {

    }

    open fun onMoreClicked() {

    }
}
