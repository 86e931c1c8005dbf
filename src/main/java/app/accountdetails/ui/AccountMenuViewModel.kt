/*
 * Builds the action menu for the selected account and holds the screen's one-shot events. A caller
 * sets selectedAccount and then calls buildMenuItems, which returns cell models each paired with
 * the action to run when the cell is tapped. Every action is built with this ViewModel, and the
 * summary provider both builds the cells and is handed the account on each build. events groups
 * the same SingleLiveEvent instances under other names, typed as LiveData.
 */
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
    val app: Application,
    val accountSummaryProvider: AccountSummaryProvider,
    val frameworkClassFactory: AndroidFacade,
    private val releaseControlProvider: ReleaseControlProvider,
    val eventLogger: EventLogger
) : AndroidViewModel(app) {
    /**
     * Read on each buildMenuItems call; while it is null the menu comes back empty, so it has to
     * be set first.
     */
    var selectedAccount: Account? = null
    var isLoading: Boolean = false

    val menuItems: SingleLiveEvent<List<AccountSummaryHeaderFragmentData>> = SingleLiveEvent()
    val secondaryItems: SingleLiveEvent<List<AccountSummaryContentFragmentData>> = SingleLiveEvent()
    val title: SingleLiveEvent<String> = SingleLiveEvent()
    val navigateBackEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val intentEvent: SingleLiveEvent<Intent> = SingleLiveEvent()
    val cellItems: SingleLiveEvent<List<Pair<SGCellModel, () -> Unit>>> = SingleLiveEvent()
    val refreshEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Private, like infoDialogEvent below: outside code reaches these two only through events, as
     * messageSheet and errorDialog.
     */
    private val bottomSheetEvent: SingleLiveEvent<BottomSheetModel> = SingleLiveEvent()
    val activityResultEvent: SingleLiveEvent<Pair<Intent, Int>> = SingleLiveEvent()
    private val infoDialogEvent: SingleLiveEvent<DialogParams> = SingleLiveEvent()
    /**
     * Arguments are positional and must follow the AccountMenuEvents constructor order. Each
     * SingleLiveEvent is exposed here only as read-only LiveData; the summary activity and the
     * menu actions post to them directly.
     */
    val events: AccountMenuEvents = AccountMenuEvents(
            menuItems, secondaryItems, title, navigateBackEvent, intentEvent, cellItems, bottomSheetEvent,
            activityResultEvent, infoDialogEvent, refreshEvent
    )

    /**
     * Returns a new list on each call, in a fixed order: change repayment, lump sum, then edit.
     * Only an open, enabled TermLoanAccount can get the first two, each gated by its own flag in
     * the repayment options; edit is added for any non-null account. Example: an open, enabled
     * term loan that allows lump sums but not repayment changes gives two cells, lump sum then
     * edit; any other account type gives only edit.
     */
    fun buildMenuItems(): ArrayList<Pair<SGCellModel, () -> Unit>> {
        val items = ArrayList<Pair<SGCellModel, () -> Unit>>()
        selectedAccount?.let { account ->
            if (account.isOpen && account.isEnabled() && account is TermLoanAccount) {
                // The TermLoanAccount check in the condition above smart-casts account, which is
                // what makes repaymentSettings readable here.
                if (account.repaymentSettings.options.changeRegularRepaymentAllowed) {//change payment
                    items.add(accountSummaryProvider.buildCell(nz.co.belretro.droidbanking.R.drawable.sg_icon_change_payment_blue_24dp, app.getString(R.string.PersonalAccountSummary_MoreMenu_ChangeRepayment), MeldaVexMenuAction(this)))
                }
                if (account.repaymentSettings.options.lumpSumPaymentAllowed) {//lump sum
                    items.add(accountSummaryProvider.buildCell(nz.co.belretro.droidbanking.R.drawable.sg_icon_pay_blue_24dp, app.getString(R.string.PersonalAccountSummary_MoreMenu_LumpSum), LumpSumMenuAction(this)))
                }
            }
            // Called for every selected account whatever its type or state, after any term loan
            // cells and before the edit cell is added.
            accountSummaryProvider.handleAccount(account)
            //edit account
            items.add(accountSummaryProvider.buildCell(nz.co.belretro.droidbanking.R.drawable.sg_icon_account, app.getString(nz.co.belretro.droidbanking.R.string.PersonalAccountSummary_MoreMenu_EditAccount), EditMenuAction(this)))
        }
        return items
    }

    /**
     * The internal constructor limits construction to this module, and the internal fields can
     * likewise be read only from within it.
     */
    class AccountMenuEvents internal constructor(
        internal val accountHeaders: LiveData<List<AccountSummaryHeaderFragmentData>>,
        internal val accountList: LiveData<List<AccountSummaryContentFragmentData>>,
        internal val summaryTitle: LiveData<String>,
        internal val closeActivity: LiveData<Void>,
        internal val startIntent: LiveData<Intent>,
        internal val items: LiveData<List<Pair<SGCellModel, () -> Unit>>>,
        internal val messageSheet: LiveData<BottomSheetModel>,
        internal val startForResult: LiveData<Pair<Intent, Int>>,
        internal val errorDialog: LiveData<DialogParams>,
        internal val secondPage: LiveData<Void>
    )
}
