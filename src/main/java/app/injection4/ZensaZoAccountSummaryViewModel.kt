/*
 * Holds the KiwiSaver summary screen's state as SingleLiveEvents, each delivered once to its
 * observer. Events hands the screen read-only views of the same objects. The screen must set
 * account first. refreshAccount then re-reads it from the repository and posts the title and tabs,
 * or asks to finish when the account is gone. The more-menu actions start activities for a result
 * under CHANGE_FUND_REQUEST_CODE or ACCOUNT_DETAILS_REQUEST_CODE, so the screen can tell which
 * flow returned.
 */
package app.injection4

import accounts.actions.AccountActionsView
import accounts.summary.listeners.AccountSummaryContentFragmentData
import accounts3.AccountRepository
import accountsummary.AccountSummaryProvider
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.config.AppConfig
import app.devices.view.FraudGuard
import app.launchdarkly.LaunchDarklyProvider
import app.logging5.EventLogger
import app.session4.SessionStateListener
import app.telridex.ZensaZoActions
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.seldetec.zensazo.account.ui.ZensaZoAccountDetailsFragment
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment.BottomSheetModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import releasecontrol.ReleaseControlProvider
import zensazo.changefund.listeners.ActivityIntentFactory

/**
 * Logic of the KiwiSaver (ZensaZo) account summary screen: the account's tabs (details, then
 * transactions), its title, and the more menu (change fund, edit account). The screen observes
 * [events]; the details tab loads the account's fund details itself.
 */
class ZensaZoAccountSummaryViewModel(
    val app: Application,
    val accountNavigator: AccountSummaryProvider,
    val accountDetailsProvider: AccountActionsView,
    @JvmField val androidFacade: AndroidFacade,
    val zensaZoActions: ZensaZoActions,
    val fraudGuard: FraudGuard,
    @JvmField val eventBus: SessionStateListener,
    val accountRepository: AccountRepository,
    val eventLogger: EventLogger,
    val featureFlags: LaunchDarklyProvider,
    val configurationProvider: AppConfig,
    val releaseControlProvider: ReleaseControlProvider
) : AndroidViewModel(app) {

    /**
     * This is the Application passed to the constructor, not an activity context.
     */
    val context: Context get() = app

    /**
     * Set by the screen before refreshAccount or buildMoreMenuItems. While it is null, refresh
     * closes the screen and the menu is empty.
     */
    var account: Account? = null

    val summaryList = SingleLiveEvent<List<AccountSummaryContentFragmentData>>()
    val accountName = SingleLiveEvent<String>()
    val finishRequest = SingleLiveEvent<Void>()
    val searchIntent = SingleLiveEvent<Intent>()
    val activityForResult = SingleLiveEvent<Pair<Intent, Int>>()
    val moreMenuItems = SingleLiveEvent<List<Pair<SGCellModel, () -> Unit>>>()
    val bottomSheetModel = SingleLiveEvent<BottomSheetModel>()
    val dialogParams = SingleLiveEvent<DialogParams>()
    val progress = SingleLiveEvent<Boolean>()
    @JvmField val pendingDialog = SingleLiveEvent<DialogParams>()
    @JvmField val dateSettingsIntent = SingleLiveEvent<Intent>()

    /** What the fund-change success sheet's dismissals do: the account was reloaded when it opened. */
    val releaseControl = SheetDismissals()

    /**
     * Positional, so the names change: accountName is exposed as message, searchIntent as
     * startActivity and moreMenuItems as listUpdate. pendingDialog and dateSettingsIntent are not
     * part of Events.
     */
    val events = Events(summaryList, accountName, finishRequest, searchIntent, activityForResult,
        moreMenuItems, bottomSheetModel, dialogParams, progress)

    /**
     * Reads the account again from the session (a fund change alters it), then posts its title and
     * its tabs. An account that has gone closes the screen.
     */
    fun refreshAccount() {
        // Looked up by the loaded account's accountHash. The result is null when no account was
        // set or the repository no longer has one.
        val current = account?.let { accountRepository.getAccountByName(it.accountHash) }
        if (current == null) {
            // Only the emission matters; the payload is null because the event type is Void.
            finishRequest.value = null
            return
        }
        account = current
        accountName.value = current.name
        val tabs = arrayListOf<AccountSummaryContentFragmentData>()
        // Either builder may return null, and that tab is then left out. With both present the
        // list is [details, transactions]; with only the transactions tab it is [transactions].
        accountNavigator.buildAccountSummaryTab(ZensaZoAccountDetailsFragment::class.java, current.accountHash)?.let { tabs.add(it) }
        accountNavigator.buildTransactionsTab(current.accountHash)?.let { tabs.add(it) }
        summaryList.value = tabs
    }

    /** Change fund, then edit account; empty while no account is loaded. */
    fun buildMoreMenuItems(): ArrayList<Pair<SGCellModel, () -> Unit>> {
        val items = ArrayList<Pair<SGCellModel, () -> Unit>>()
        val current = account ?: return items
        // The lambdas capture current, so a menu built earlier still acts on the account loaded
        // when it was built.
        items.add(accountNavigator.buildCell(R.drawable.sg_icon_settings,
            app.getString(R.string.PersonalAccountSummary_MoreMenu_ChangeFund)) { startChangeFund(current) })
        accountNavigator.handleAccount(current)
        items.add(accountNavigator.buildCell(R.drawable.sg_icon_account,
            app.getString(R.string.PersonalAccountSummary_MoreMenu_EditAccount)) {
            // Its result returns under request code 200.
            activityForResult.value = Pair(accountNavigator.editAccountIntent(current), ACCOUNT_DETAILS_REQUEST_CODE)
        })
        return items
    }

    /** Opens the change-fund flow for the account; its result comes back under request code 900. */
    private fun startChangeFund(current: Account) {
        // The change-fund activity is started with the application context through androidFacade.
        val intent = androidFacade.newIntentForClass(app, ChangeFundZensaZoActivity::class.java)
        ActivityIntentFactory(intent, androidFacade).apply {
            // The account hash goes under "CFKSBWAH" and false under "CFKSBWFDP", both written
            // through ActivityIntentFactory on this intent.
            putString("CFKSBWAH", current.accountHash)
            putBoolean("CFKSBWFDP", false)
        }
        activityForResult.value = Pair(intent, CHANGE_FUND_REQUEST_CODE)
    }

    /**
     * Both dismissal handlers do nothing, because the account was already reloaded when the sheet
     * opened.
     */
    inner class SheetDismissals {
        fun onButtonDismissed() {}
        fun onOtherDismissed() {}
    }

    class Events(
        val summaryList: LiveData<List<AccountSummaryContentFragmentData>>,
        val message: LiveData<String>,
        val finishActivity: LiveData<Void>,
        val startActivity: LiveData<Intent>,
        val startActivityForResult: LiveData<Pair<Intent, Int>>,
        val listUpdate: LiveData<List<Pair<SGCellModel, () -> Unit>>>,
        val messageBottomSheet: LiveData<BottomSheetModel>,
        val alertDialog: LiveData<DialogParams>,
        val progress: LiveData<Boolean>
    )

    /**
     * The two request codes, 900 for change fund and 200 for edit account, let the screen's result
     * handling tell the flows apart.
     */
    companion object {
        const val CHANGE_FUND_REQUEST_CODE = 900
        const val ACCOUNT_DETAILS_REQUEST_CODE = 200
    }
}
