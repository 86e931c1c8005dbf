/*
 * Builds the more-menu entries and the summary tabs for one account and turns menu taps into
 * navigation events. The caller assigns account first. While account is null, loadAccountSummaries
 * signals accountMissing, the menu comes back empty and each action does nothing. Menu actions
 * post either a plain start-activity intent or an intent paired with a request code, so the screen
 * can tell which flow returned a result. All results leave through SingleLiveEvent objects that
 * Outputs groups as LiveData.
 */
package seldetec.viewmodel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import java.util.ArrayList

import app.android.AndroidFacade
import app.config.AppConfig
import app.intent.FeatureModulesProvider
import accountsummary.AccountSummaryProvider
import releasecontrol.ReleaseControlProvider
import accounts.summary.listeners.AccountSummaryContentFragmentData
import dialog.wwwform.CustomFormBuilder
import money.display.AccountHashIntents

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountDetailsFragment
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.customwwwform.ui.CustomWwwFormWrapperActivity
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class MoreMenuViewModel(
    val app: Application,
    val accountSummaryProvider: AccountSummaryProvider,
    val androidFrameworkClassFactory: AndroidFacade,
    val configurationProvider: AppConfig,
    val releaseControlProvider: ReleaseControlProvider,
    val featureModulesProvider: FeatureModulesProvider
) : AndroidViewModel(app) {

    /**
     * These two events are private so that only this class posts to them; observers reach them
     * through outputs.
     */
    private val accountSummaries = SingleLiveEvent<List<AccountSummaryContentFragmentData>>()
    val messageEvent = SingleLiveEvent<String>()
    val accountMissingEvent = SingleLiveEvent<Void>()
    val startActivityEvent = SingleLiveEvent<Intent>()
    private val activityResultEvent = SingleLiveEvent<Pair<Intent, Int>>()
    val moreMenuItems = SingleLiveEvent<List<Pair<SGCellModel, () -> Unit>>>()

    /**
     * The last entry is a new SingleLiveEvent that this class keeps no reference to, so nothing
     * here posts to the bottomSheet output.
     */
    val outputs = Outputs(
        accountSummaries,
        messageEvent,
        accountMissingEvent,
        startActivityEvent,
        activityResultEvent,
        moreMenuItems,
        SingleLiveEvent()
    )

    var account: Account? = null

    /**
     * Adds the account summary tab, which hosts RetailManagedFundAccountDetailsFragment, and the
     * transactions tab, skipping any tab the provider returns as null; the posted list therefore
     * has zero, one or two entries. With no account, accountMissingEvent gets null as a bare
     * signal.
     */
    fun loadAccountSummaries() {
        account?.let {
            val summaries = arrayListOf<AccountSummaryContentFragmentData>()
            accountSummaryProvider.buildAccountSummaryTab(RetailManagedFundAccountDetailsFragment::class.java, it.accountHash)?.let { summary -> summaries.add(summary) }
            accountSummaryProvider.buildTransactionsTab(it.accountHash)?.let { summary -> summaries.add(summary) }
            accountSummaries.value = summaries
        } ?: run {
            accountMissingEvent.value = null
        }
    }

    /**
     * Returns the list rather than posting it to moreMenuItems. With an account it holds four
     * cells in this order: contribute, withdraw, change fund and edit. Without an account it is
     * empty.
     */
    fun buildMoreMenuItems(): ArrayList<Pair<SGCellModel, () -> Unit>> {
        val menuItems = ArrayList<Pair<SGCellModel, () -> Unit>>()
        account?.let {
            // contribute to your investment account
            menuItems.add(
                accountSummaryProvider.buildCell(
                    R.drawable.sg_icon_pay_blue_24dp,
                    app.getString(R.string.PersonalAccountSummary_MoreMenu_Contribute),
                    ::onMoreMenuContribute
                ))
            // withdraw money from investment account
            menuItems.add(
                accountSummaryProvider.buildCell(
                    R.drawable.sg_icon_transfer_blue_24dp,
                    app.getString(R.string.PersonalAccountSummary_MoreMenu_Withdraw),
                    ::onMoreMenuWithdrew
                ))
            // change the fund
            menuItems.add(
                accountSummaryProvider.buildCell(
                    R.drawable.sg_icon_settings,
                    app.getString(R.string.PersonalAccountSummary_MoreMenu_ChangeFund),
                    ::onMoreMenuChangeFund
                ))
            // handleAccount runs after the first three cells are built and before the edit cell is
            // built.
            accountSummaryProvider.handleAccount(it)
            menuItems.add(
                accountSummaryProvider.buildCell(
                    R.drawable.sg_icon_account,
                    app.getString(R.string.PersonalAccountSummary_MoreMenu_EditAccount),
                    ::onMoreMenuEdit
                ))
        }
        return menuItems
    }

    /**
     * The source account hash goes into the navigation arguments and also into an account-hash
     * extra, and the intent is posted with request code 200.
     */
    private fun onMoreMenuContribute() {
        account?.let { safeAccount ->
            val accountHash = safeAccount.accountHash
            val intent = featureModulesProvider.createIntent(
                addressable = PaymentsAddressable.TransferWrapperActivity,
                navigationContext = PaymentsAddressable.TransferWrapperActivity.Arguments(sourceAccountHash = accountHash)
            )
            AccountHashIntents.putAccountHash(intent, safeAccount.accountHash)
            activityResultEvent.value = Pair(intent, 200)
        }
    }

    /**
     * The form URL is mobileUrl joined directly to a string resource formatted with the account
     * hash, with no separator added between them. Request code 10001 keeps this result apart from
     * the other flows.
     */
    private fun onMoreMenuWithdrew() {
        account?.let { safeAccount ->
            val intent = androidFrameworkClassFactory.newIntentForClass(app, CustomWwwFormWrapperActivity::class.java)
            CustomFormBuilder(intent, androidFrameworkClassFactory).apply {
                setTitle(app.getString(R.string.PersonalAccountSummary_MoreMenu_Withdraw))
                setUrl(configurationProvider.mobileUrl + app.getString(
                    nz.co.belretro.droidbanking.seldeTec.R.string.PersonalAccountSummary_MoreMenu_WithdrawRetailManagedFundUrl_CustomFormApp,
                    safeAccount.accountHash
                ))
                setCategory("RetailWealthWithdraw")
                setResultCode(-1)
                activityResultEvent.value = Pair(intent, 10001)
            }
        }
    }

    /**
     * Follows the same web-form steps as withdraw but with the fund-switch resources and category;
     * request code 10002 separates its result from withdraw's 10001 and contribute's 200.
     */
    private fun onMoreMenuChangeFund() {
        account?.let { safeAccount ->
            val intent = androidFrameworkClassFactory.newIntentForClass(getApplication<Application>(), CustomWwwFormWrapperActivity::class.java)
            CustomFormBuilder(intent, androidFrameworkClassFactory).apply {
                setTitle(app.getString(nz.co.belretro.droidbanking.seldeTec.R.string.AccountDetails_RetailManagedFund_ChangeFund))
                setUrl(configurationProvider.mobileUrl + app.getString(
                    nz.co.belretro.droidbanking.seldeTec.R.string.PersonalAccountSummary_MoreMenu_SwitchRetailManagedFundUrl_CustomFormApp,
                    safeAccount.accountHash
                ))
                setCategory("RetailWealthSwitch")
                setResultCode(-1)
                activityResultEvent.value = Pair(intent, 10002)
            }
        }
    }

    /**
     * Posts to startActivityEvent rather than activityResultEvent, so no result is expected back
     * from editing.
     */
    private fun onMoreMenuEdit() {
        account?.let { safeAccount ->
            startActivityEvent.value = accountSummaryProvider.editAccountIntent(safeAccount)
        }
    }

    /**
     * moreMenuItems here is the same object as the public field, and nothing in this class posts
     * to it.
     */
    class Outputs(
        val accountSummaries: LiveData<List<AccountSummaryContentFragmentData>>,
        val message: LiveData<String>,
        val accountMissing: LiveData<Void>,
        val startActivity: LiveData<Intent>,
        val activityResult: LiveData<Pair<Intent, Int>>,
        val moreMenuItems: LiveData<List<Pair<SGCellModel, () -> Unit>>>,
        val bottomSheet: LiveData<SGMessageBottomSheetFragment.BottomSheetModel>
    )
}
