/*
 * Runs the tabbed account summary screen: it injects its dependencies while being constructed,
 * wraps the base context through the locale provider, inflates a data-bound layout and binds a
 * view model taken from the injected factory. onCreate then hooks a page-change listener onto the
 * pager, makes the view model a lifecycle observer and subscribes one action object to each event
 * stream. The Search and More menu items appear only when the view model allows them, and tapping
 * them writes into the view model's searchIntent and moreOptions values.
 */
package nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.ui

import app.injection.PersonalDaggerHelper

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import counting.CountProvider
import javax.inject.Inject
import zensazo.summary.ui.FinishActivityAction
import zensazo.summary.ui.FundChangeResultCallback
import zensazo.summary.ui.FundChangeSuccessCallback
import zensazo.summary.ui.LaunchIntentAction
import zensazo.summary.ui.LaunchRequestAction
import zensazo.summary.ui.PageSelectedListener
import zensazo.summary.ui.ProgressVisibilityAction
import zensazo.summary.ui.SetBitmapSizeAction
import zensazo.summary.ui.SetCurrentPageAction
import zensazo.summary.ui.SetImageUrlAction
import zensazo.summary.ui.SetPagerFragmentsAction
import zensazo.summary.ui.SetTitleAction
import zensazo.summary.ui.ShowActionSheetAction
import zensazo.summary.ui.ShowAlertDialogAction
import zensazo.summary.ui.ShowMessageSheetAction
import zensazo.summary.ui.StartActivityAction
import zensazo.summary.ui.TransitionAnimationAction
import app.zensazo.ChangeFundZensaZoContract
import app.android.AndroidFrameworkFactory
import app.locale.ContextLocaleProvider
import app.databinding8.AccountSummaryV2Binding
import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.seldeTec.R

/**
 * Tabbed ZensaZo account summary. Every UI side effect reaches the screen through one of the
 * viewModel.events streams, each handed to its own action object.
 */
class ZensaZoAccountSummaryActivityV2 : BNZLoggedInActionBarActivity(), CountProvider {

    /**
     * Assigned only in onCreate, so any read before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ZensaZoAccountSummaryViewModelV2

    /**
     * Overrides a property declared by the parent activity and is filled by the injectMembers call
     * in init.
     */
    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    @Inject
    lateinit var androidFrameworkClassFactory: AndroidFrameworkFactory

    lateinit var binding: AccountSummaryV2Binding

    // Injection has to run before the launchers below are registered, as they use injected dependencies.
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    /**
     * Kotlin runs property initializers after the earlier init block, so
     * androidFrameworkClassFactory is already set when the contract gets it. Registering during
     * construction also happens before the activity is STARTED, which registerForActivityResult
     * requires. Results from this launcher go to FundChangeResultCallback.
     */
    val actionLauncher =
        registerForActivityResult(ChangeFundZensaZoContract(androidFrameworkClassFactory),
            FundChangeResultCallback(this))

    /**
     * A plain start-for-result launcher whose result is handed to FundChangeSuccessCallback.
     */
    val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FundChangeSuccessCallback(this)
    )

    /**
     * The system calls this after construction, so the provider injected in init is already
     * available to wrap the context.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(languageConfigurationProvider.wrap(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DataBindingUtil.setContentView installs the layout and returns its binding in one step.
        binding =
            DataBindingUtil.setContentView(this, R.layout.zensazo_account_summary_activity_v2)

        // Scoped to this activity, so the provider hands back the same view model instance after a
        // configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            ZensaZoAccountSummaryViewModelV2::class.java
        )

        setContentView(binding.root)
        // Gives layout binding expressions access to the view model.
        binding.viewModel = viewModel

        setSupportActionBar(findViewById<Toolbar>(R.id.AccountSummaryActivityV2_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.tabbedPager.viewPager.addOnPageChangeListener(
            PageSelectedListener(
                this
            )
        )

        // The view model now receives this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        // With this activity as owner, each action runs only while the activity is at least
        // STARTED, and the subscription is dropped when it is destroyed.
        viewModel.events.finishActivity.observe(this, Observer(FinishActivityAction(this)))

        viewModel.events.launchRequest.observe(this, Observer(LaunchRequestAction(this)))

        viewModel.events.launchIntent.observe(this, Observer(LaunchIntentAction(this)))

        viewModel.events.setPagerFragments.observe(this, Observer(SetPagerFragmentsAction(this)))

        viewModel.events.setCurrentPage.observe(this, Observer(SetCurrentPageAction(this)))

        viewModel.events.setTitle.observe(this, Observer(SetTitleAction(this)))

        viewModel.events.startActivity.observe(this, Observer(StartActivityAction(this)))

        viewModel.events.showActionSheet.observe(this, Observer(ShowActionSheetAction(this)))

        viewModel.events.showAlertDialog.observe(this, Observer(ShowAlertDialogAction(this)))

        viewModel.events.progressVisibility.observe(this, Observer(ProgressVisibilityAction(this)))

        viewModel.events.showMessageSheet.observe(this, Observer(ShowMessageSheetAction(this)))

        viewModel.events.setImageUrl.observe(this, Observer(SetImageUrlAction(this)))

        viewModel.events.setBitmapSize.observe(this, Observer(SetBitmapSizeAction(this)))

        viewModel.events.transitionAnimation.observe(this, Observer(TransitionAnimationAction(this)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.zensazo_account_summary_menu_v2, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ZensaZoAccountSummaryV2_Menu_Search -> {
                // If there is no current account, nothing is written, but the click is still
                // consumed by returning true.
                viewModel.currentAccount()?.let {
                    val intent = viewModel.accountSummaryProvider.transactionSearchV2Intent(it.accountHash)
                    viewModel.searchIntent.value = intent
                }
                true
            }
            R.id.ZensaZoAccountSummaryV2_Menu_More -> {
                // The list is rebuilt on every tap, so it reflects the view model's state at that
                // moment.
                viewModel.moreOptions.value = viewModel.moreOptionsList()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called before the menu is shown, so both items are re-evaluated against the current account
     * each time.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // findItem can return null, hence the safe call. With a null account the elvis yields
        // false and Search stays hidden.
        menu.findItem(R.id.ZensaZoAccountSummaryV2_Menu_Search)?.let {
            it.isVisible = viewModel.currentAccount()?.isSearchable() ?: false
        }
        menu.findItem(R.id.ZensaZoAccountSummaryV2_Menu_More)?.let {
            // More is hidden when the list is empty.
            it.isVisible = !viewModel.moreOptionsList().isEmpty()
        }
        return true
    }

    override fun count(): Int {
        // Zero-based, so the second tab reports 1. Throws if called before onCreate has set
        // binding.
        return binding.tabbedPager.viewPager.currentItem
    }

    companion object {
        /**
         * Zero-based index of the first pager page; internal makes it visible across this module.
         */
        internal const val DEFAULT_PAGE_INDEX = 0
    }
}
