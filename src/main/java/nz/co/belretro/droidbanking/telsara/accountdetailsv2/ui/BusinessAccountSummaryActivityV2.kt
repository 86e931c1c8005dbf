/*
 * Hosts a business account summary screen whose state lives in BusinessAccountSummaryViewModelV2.
 * onCreate binds the layout, toolbar and tab pager, then subscribes one handler object per
 * view-model event stream, and each handler is given this activity so it can act on the UI. User
 * input flows back to the view model through cell clicks, pager position queries and the toolbar
 * menu, whose items are shown or hidden based on the current account and the more-options list.
 * Four result launchers are registered at construction, and onResume re-links a confirmation sheet
 * that the fragment manager kept across recreation.
 */
package nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import accountsummary.ui.BalloonPaymentResultCallback
import accountsummary.ui.ChangeRepaymentResultCallback
import accountsummary.ui.EditAccountResultCallback
import accountsummary.ui.LumpsumResultCallback
import accountsummary.ui.LaunchFirstIntent
import accountsummary.ui.LaunchSecondIntent
import accountsummary.ui.LaunchThirdIntent
import accountsummary.ui.LaunchFourthIntent
import accountsummary.ui.ShowAlertDialog
import accountsummary.ui.AnimateBindingTransition
import accountsummary.ui.ShowConfirmationSheet
import accountsummary.ui.FinishActivity
import accountsummary.ui.SetupPagerFragments
import accountsummary.ui.SetCurrentPage
import accountsummary.ui.SetTitle
import accountsummary.ui.StartActivityIntent
import accountsummary.ui.ApplyTransition
import accountsummary.ui.LoadHeaderImage
import accountsummary.ui.ImageSizeApplier
import accountsummary.ui.BottomSheetLauncher
import accountsummary.ui.PageSelectionTracker
import accountsummary.ui.CarouselListener
import accountsummary.ui.PositionProvider
import app.injection.PersonalDaggerHelper
import app.locale.ContextLocaleProvider
import app.logging5.EventLoggerProvider
import telsara.databinding.BusinessAccountSummaryV2Binding
import javax.inject.Inject
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountSummaryViewModelV2
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class BusinessAccountSummaryActivityV2 : BNZLoggedInActionBarActivity(), PositionProvider,
    CarouselListener {

    /**
     * Injection runs in the constructor because attachBaseContext is called before onCreate and
     * already reads languageConfigurationProvider; injecting any later would leave the lateinit
     * unset and throw UninitializedPropertyAccessException.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider

    /**
     * Every context-based lookup in this activity goes through the context returned by
     * languageConfigurationProvider.wrap rather than the raw base context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(languageConfigurationProvider.wrap(base))
    }

    /**
     * Reports the tab pager's selected page index; it only works after onCreate has assigned
     * binding, because the lateinit access throws before that.
     */
    override fun position(): Int {
        return binding.tabPager.viewPager.currentItem
    }

    /**
     * Both are assigned in onCreate, and reading either one earlier throws.
     */
    lateinit var binding: BusinessAccountSummaryV2Binding
    lateinit var viewModel: BusinessAccountSummaryViewModelV2
    /**
     * Stays null until a sheet is assigned, for example by onResume after a recreation.
     */
    var confirmationBottomSheet: SGConfirmationBottomSheet? = null

    /**
     * Carousel clicks are passed to the view model unchanged, and the view model decides what they
     * do.
     */
    override fun onCellClick(itemType: CarouselType, cellModel: SGCellModel, position: Int) {
        viewModel.onCellClick(itemType, cellModel, position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Creates the data binding, then gets the view model from ViewModelProvider so the same
        // instance survives configuration changes.
        binding = DataBindingUtil.setContentView(this, R.layout.business_account_summary_activity_v2)
        viewModel = ViewModelProvider(this, factory).get(BusinessAccountSummaryViewModelV2::class.java)

        setContentView(binding.root)
        // Giving the binding the view model lets layout expressions read its state directly.
        binding.viewModel = viewModel

        setSupportActionBar(findViewById<Toolbar>(R.id.AccountSummaryActivityV2_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.tabPager.viewPager.addOnPageChangeListener(PageSelectionTracker(this))

        // Registers the view model as a lifecycle observer of this activity, so it receives the
        // activity's lifecycle events.
        lifecycle.addObserver(viewModel)

        // Each stream is observed with this activity as lifecycle owner, so its handler runs only
        // while the activity is at least started and is removed on destroy; every handler object
        // is built around this activity.
        viewModel.events.finish.observe(this, Observer(FinishActivity(this)))
        viewModel.events.pagerFragments.observe(this, Observer(SetupPagerFragments(this)))
        viewModel.events.currentPage.observe(this, Observer(SetCurrentPage(this)))
        viewModel.events.title.observe(this, Observer(SetTitle(this)))
        viewModel.events.startActivity.observe(this, Observer(StartActivityIntent(this)))
        viewModel.events.transition.observe(this, Observer(ApplyTransition(this)))
        viewModel.events.headerImage.observe(this, Observer(LoadHeaderImage(this)))
        viewModel.events.imageSize.observe(this, Observer(ImageSizeApplier(this)))
        viewModel.events.bottomSheet.observe(this, Observer(BottomSheetLauncher(this)))

        viewModel.events.firstIntent.observe(this, Observer(LaunchFirstIntent(this)))
        viewModel.events.secondIntent.observe(this, Observer(LaunchSecondIntent(this)))
        viewModel.events.thirdIntent.observe(this, Observer(LaunchThirdIntent(this)))
        viewModel.events.fourthIntent.observe(this, Observer(LaunchFourthIntent(this)))

        viewModel.events.alertDialog.observe(this, Observer(ShowAlertDialog(this)))
        viewModel.events.bindingTransition.observe(this, Observer(AnimateBindingTransition(this)))
        viewModel.events.confirmationSheet.observe(this, Observer(ShowConfirmationSheet(this)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.account_summary_menu_v2, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.AccountSummary_MenuSearch -> {
                // Search logs a SearchTransaction event with the account number, product code and
                // account type (an empty string when the type is null). It then sets launchIntent
                // to the navigator's transaction search intent for the account hash. With no
                // current account nothing is logged or launched, but the click is still reported
                // as handled.
                val account: Account? = viewModel.currentAccount()
                if (account != null) {
                    EventLoggerProvider.EventBuilder().apply {
                        setId("SearchTransaction")
                        putData("accountNumber", account.accountNumber)
                        putData("productCode", account.productCode)
                        putData("accountType", account.accountType ?: "")
                    }
                            .build(viewModel.analytics)

                    viewModel.launchIntent.value = viewModel.navigator.transactionSearchV2Intent(account.accountHash)
                }
                true
            }
            R.id.AccountSummary_MenuMore -> {
                // Posting the option list to moreOptions leaves presenting it to whatever observes
                // that value, and the click is consumed either way.
                viewModel.moreOptions.value = viewModel.moreOptionItems()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Search is visible only when a current account exists and is searchable, so a null account
     * hides it. More is visible only when there is at least one option. Returning true keeps the
     * menu displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(R.id.AccountSummary_MenuSearch)?.apply {
            isVisible = viewModel.currentAccount()?.isSearchable ?: false
        }
        menu.findItem(R.id.AccountSummary_MenuMore)?.apply {
            isVisible = viewModel.moreOptionItems().isNotEmpty()
        }

        return true
    }

    /**
     * The launchers are property initializers so they register during construction, before the
     * activity reaches STARTED, as registerForActivityResult requires; registering later throws
     * IllegalStateException. Each result callback receives this activity.
     */
    val registerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LumpsumResultCallback(this))

    val secondLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChangeRepaymentResultCallback(this))

    val thirdLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EditAccountResultCallback(this))
    val fourthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BalloonPaymentResultCallback(this))

    override fun onResume() {
        super.onResume()
        // Pick up a confirmation sheet that survived a recreation; keep the current one otherwise
        val fragment: Fragment? = supportFragmentManager
                .findFragmentByTag("nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment")
        // The type check skips a missing fragment and any other bottom sheet that shares the tag.
        if (fragment is SGConfirmationBottomSheet) {
            confirmationBottomSheet = fragment
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
