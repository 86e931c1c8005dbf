package app.accountdetails.ui

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts.summary.listeners.AccountSummaryContentFragmentData
import accounts.summary.listeners.AccountSummaryHeaderFragmentData
import accountsummary.AccountSummaryProvider
import app.android.AndroidFacade
import app.logging5.EventLogger
import nz.co.belretro.droidbanking.telsaRa.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment.BottomSheetModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import releasecontrol.ReleaseControlProvider

class AccountMenuViewModel(
    private val app: Application,
    private val accountSummaryProvider: AccountSummaryProvider,
    private val androidFrameworkClassFactory: AndroidFacade,
    private val releaseControlProvider: ReleaseControlProvider,
    private val genericEventLoggerProvider: EventLogger
) : AndroidViewModel(app) {
    var selectedAccount: Account? = null
    var isLoading: Boolean = false

    private val menuItems: SingleLiveEvent<List<AccountSummaryHeaderFragmentData>> = SingleLiveEvent()
    private val secondaryItems: SingleLiveEvent<List<AccountSummaryContentFragmentData>> = SingleLiveEvent()
    private val title: SingleLiveEvent<String> = SingleLiveEvent()
    private val navigateBackEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val intentEvent: SingleLiveEvent<Intent> = SingleLiveEvent()
    private val cellItems: SingleLiveEvent<List<Pair<SGCellModel, () -> Unit>>> = SingleLiveEvent()
    private val refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    private val bottomSheetEvent: SingleLiveEvent<BottomSheetModel> = SingleLiveEvent()
    private val activityResultEvent: SingleLiveEvent<Pair<Intent, Int>> = SingleLiveEvent()
    private val infoDialogEvent: SingleLiveEvent<DialogParams> = SingleLiveEvent()
    /**
     * Arguments are positional and must follow the AccountMenuEvents constructor order. Each
     * private SingleLiveEvent is exposed only as read-only LiveData.
     */
    val events: AccountMenuEvents = AccountMenuEvents(
            menuItems, secondaryItems, title, navigateBackEvent, intentEvent, cellItems, bottomSheetEvent,
            activityResultEvent, infoDialogEvent, refreshEvent
    )

    /**
     * Returns an empty list when no account is selected. Otherwise any repayment actions come
     * first and Edit account is always last.
     */
    fun buildMenuItems(): ArrayList<Pair<SGCellModel, () -> Unit>> {
        val items = ArrayList<Pair<SGCellModel, () -> Unit>>()
        selectedAccount?.let { account ->
            if (account.isOpen && account.isMenuEnabled() && account is TermLoanAccount) {
                if (account.repaymentSettings.options.changeRegularRepaymentAllowed) {//change payment
                    items.add(accountSummaryProvider.menuItem(nz.co.belretro.droidbanking.R.drawable.sg_icon_change_payment_blue_24dp, app.getString(R.string.PersonalAccountSummary_MoreMenu_ChangeRepayment), MeldaVexMenuAction(this)))
                }
                if (account.repaymentSettings.options.lumpSumPaymentAllowed) {//lump sum
                    items.add(accountSummaryProvider.menuItem(nz.co.belretro.droidbanking.R.drawable.sg_icon_pay_blue_24dp, app.getString(R.string.PersonalAccountSummary_MoreMenu_LumpSum), LumpSumMenuAction(this)))
                }
            }
            // Logs a view of the selected account on every build, whatever its type or state.
            accountSummaryProvider.logView(account)
            //edit account
            items.add(accountSummaryProvider.menuItem(nz.co.belretro.droidbanking.R.drawable.sg_icon_account, app.getString(nz.co.belretro.droidbanking.R.string.PersonalAccountSummary_MoreMenu_EditAccount), EditMenuAction(this)))
        }
        return items
    }

    /**
     * The internal constructor means only this module can build the event set; outside code only
     * observes it.
     */
    class AccountMenuEvents internal constructor(
        internal val menuItems: LiveData<List<AccountSummaryHeaderFragmentData>>,
        internal val secondaryItems: LiveData<List<AccountSummaryContentFragmentData>>,
        internal val title: LiveData<String>,
        internal val navigateBackEvent: LiveData<Void>,
        internal val intentEvent: LiveData<Intent>,
        internal val cellItems: LiveData<List<Pair<SGCellModel, () -> Unit>>>,
        internal val bottomSheetEvent: LiveData<BottomSheetModel>,
        internal val activityResultEvent: LiveData<Pair<Intent, Int>>,
        internal val infoDialogEvent: LiveData<DialogParams>,
        internal val refreshEvent: LiveData<Void>
    )
}
