/*
 * Hosts the summary screen for one business account on top of the shared account summary activity,
 * with an injected view model doing the work. The account comes from the launching intent in
 * onCreate; if there is none, a back-navigation event fires and setup stops. onCreate also wires
 * each view model event stream to a UI action. onResume then rebuilds the title, header tabs and
 * content tabs for that account. A lump sum result sets a flag in onActivityResult, and the next
 * onResume consumes it as a refresh.
 */
package nz.co.belretro.droidbanking.telsara.accountdetails.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import accounts.summary.actions.CloseActivity
import accounts.summary.actions.SetAccountList
import accounts.summary.actions.SetItems
import accounts.summary.actions.SetSummaryTitle
import accounts.summary.actions.ShowAccountHeaders
import accounts.summary.actions.ShowErrorDialog
import accounts.summary.actions.ShowMessageSheet
import accounts.summary.actions.ShowSecondPage
import accounts.summary.actions.StartActivityForResultAction
import accounts.summary.actions.StartIntent
import app.accountdetails.ui.AccountMenuViewModel
import app.injection.PersonalDaggerHelper
import app.locale.ContextLocaleProvider
import logging.Logger
import accounts.summary.listeners.AccountSummaryContentFragmentData
import accounts.summary.listeners.AccountSummaryHeaderFragmentData
import javax.inject.Inject
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.summary.ui.AccountSummaryActivity

class BusinessAccountSummaryActivity : AccountSummaryActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var languageConfigurationProvider: ContextLocaleProvider


    /**
     * Runs during construction, before any later property initializer and before the framework
     * calls attachBaseContext. That is why the injected fields are already set when those run.
     */
    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    // Captured right after injection
    val injectedFactory: ViewModelProvider.Factory = factory

    /**
     * Returns the factory captured at construction, whereas onCreate builds the view model with
     * the separately injected viewModelFactory.
     */
    override fun provideViewModelFactory() = injectedFactory

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AccountMenuViewModel

    /**
     * Reads the view model, so it must not be called before onCreate has assigned it, or the
     * lateinit access throws.
     */
    override fun shouldShowMoreMenu(): Boolean = !viewModel.buildMenuItems().isEmpty()

    /**
     * The locale wrapper is applied before the base context is attached, so resources resolved by
     * this activity use the provided language configuration.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(languageConfigurationProvider.wrap(context))
    }

    /**
     * @return Whether the menu should display the search icon.
     */
    override fun shouldShowSearchMenu(): Boolean = viewModel.selectedAccount?.isSearchable() ?: false


    /**
     * Publishes the items for the more menu.
     */
    override fun onMoreClicked() {
        // Publishing the built list lets observers render the menu. An empty list here matches
        // shouldShowMoreMenu returning false.
        viewModel.cellItems

                .setValue(viewModel.buildMenuItems())
    }

    /**
     * Emits the search intent for the selected account.
     */
    override fun onSearchClicked() {
        // With no selected account this does nothing, so no search screen is requested.
        viewModel.selectedAccount?.let {
            viewModel.intentEvent.setValue(viewModel.accountSummaryProvider.transactionSearchIntent(it.accountHash))
        }
    }

    /**
     * For the lump sum request code, RESULT_OK sets isLoading. onResume runs after this callback
     * when the activity returns, and there it clears the flag and fires refreshEvent. Result code
     * 100 instead requests back navigation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the lump sum payment screen
        if (requestCode == 910) {
            // Any result code other than RESULT_OK or 100 is ignored.
            when (resultCode) {

                Activity.RESULT_OK -> {
                    Logger.Instance.log("BusinessAccountSummaryViewModel: Lumpsum payment - going to tx tab $resultCode")
                    // This is only a flag; the refresh itself is emitted by onResume.
                    viewModel.isLoading = true
                }
                100 -> {
                    Logger.Instance.log("BusinessAccountSummaryViewModel: Lumpsum payment - exit activity $resultCode")
                    viewModel.navigateBackEvent.setValue(null)
                }
            }
        }
    }

    /**
     * Observers are registered before the account is resolved, so the back-navigation event fired
     * on a missing account already has its CloseActivity-style handlers attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity and survives recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountMenuViewModel::class.java)
        // Each stream is observed with this activity as lifecycle owner, so its action runs only
        // while the activity's lifecycle allows delivery.
        with(viewModel.events) {
            accountHeaders.observe(this@BusinessAccountSummaryActivity, FunctionObserver(ShowAccountHeaders(this@BusinessAccountSummaryActivity)))
            accountList.observe(this@BusinessAccountSummaryActivity, FunctionObserver(SetAccountList(this@BusinessAccountSummaryActivity)))
            summaryTitle.observe(this@BusinessAccountSummaryActivity, FunctionObserver(SetSummaryTitle(this@BusinessAccountSummaryActivity)))
            closeActivity.observe(this@BusinessAccountSummaryActivity, FunctionObserver(CloseActivity(this@BusinessAccountSummaryActivity)))
            startIntent.observe(this@BusinessAccountSummaryActivity, FunctionObserver(StartIntent(this@BusinessAccountSummaryActivity)))
            startForResult.observe(this@BusinessAccountSummaryActivity, FunctionObserver(StartActivityForResultAction(this@BusinessAccountSummaryActivity)))
            items.observe(this@BusinessAccountSummaryActivity, FunctionObserver(SetItems(this@BusinessAccountSummaryActivity)))
            messageSheet.observe(this@BusinessAccountSummaryActivity, FunctionObserver(ShowMessageSheet(this@BusinessAccountSummaryActivity)))
            errorDialog.observe(this@BusinessAccountSummaryActivity, FunctionObserver(ShowErrorDialog(this@BusinessAccountSummaryActivity)))
            secondPage.observe(this@BusinessAccountSummaryActivity, FunctionObserver(ShowSecondPage(this@BusinessAccountSummaryActivity)))
        }
        // If the intent yields no account, this returns from onCreate itself, leaving
        // selectedAccount unset. onResume then returns early and builds no tabs.
        viewModel.selectedAccount = viewModel.accountSummaryProvider.accountFromIntent(intent) ?: run {
            viewModel.navigateBackEvent.setValue(null)
            return
        }
    }

    /**
     * Rebuilds every list on each resume from the current account, replacing rather than appending
     * to earlier values.
     */
    override fun onResume() {
        super.onResume()

        val account: Account = viewModel.selectedAccount ?: return
        viewModel.title.setValue(account.displayName)

        // Holds at most one header entry, the arrears warning tab, and only when the provider
        // returns one for this account hash.
        val menuItems = ArrayList<AccountSummaryHeaderFragmentData>()
        viewModel.accountSummaryProvider.buildTab(
                AccountSummaryArrearsWarningFragment::class.java,
                account.accountHash
        )?.let {
            menuItems.add(it)
        }
        viewModel.menuItems.setValue(menuItems)

        // Can end with zero, one or two entries, in the order details then transactions, because
        // each builder may return null and be skipped.
        val items = ArrayList<AccountSummaryContentFragmentData>()
        viewModel.accountSummaryProvider.buildAccountSummaryTab(
                BusinessAccountDetailsFragment::class.java,
                account.accountHash
        )?.let {
            items.add(it)
        }

        viewModel.accountSummaryProvider.buildTransactionsTab(account.accountHash)?.let {
            items.add(it)
        }
        viewModel.secondaryItems.setValue(items)
        // Consume the flag set after a successful lump sum payment
        if (viewModel.isLoading) {
            viewModel.isLoading = false
            viewModel.refreshEvent.setValue(null)
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
