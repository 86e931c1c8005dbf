/*
 * Backs one account's summary screen. The caller first sets accountEnterpriseId and then calls
 * loadAccountSummary, which finds the account in the repository and publishes its title and tab
 * data. buildMoreMenuItems relies on that lookup, and its edit cell's action posts an edit intent
 * with request code 100 on navigationEvents. The events are written here and passed to the view as
 * read-only LiveData through exposedData.
 */
package app.injection.core

import android.app.Application
import android.content.Intent
import accounts3.AccountRepository
import accounts.summary.listeners.AccountSummaryContentFragmentData
import accountsummary.AccountSummaryProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.logging5.EventLogger
import app.launchdarkly.LaunchDarklyProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountstermdeposits.account.ui.TermDepositAccountDetailsFragment
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class AccountMenuViewModel(
    val app: Application,
    private val sessionProvider: AccountRepository,
    private val accountSummaryProvider: AccountSummaryProvider,
    @Suppress("unused") private val launchDarklyProvider: LaunchDarklyProvider,
    private val eventLoggerProvider: EventLogger
) : AndroidViewModel(app) {

    /**
     * Must be assigned before loadAccountSummary runs, because reading an unassigned lateinit var
     * throws UninitializedPropertyAccessException.
     */
    lateinit var accountEnterpriseId: String
    /** Set once the transaction history tab has been shown, so its event is logged only once. */
    var transactionHistoryShown = false
    val eventLogger: EventLogger get() = eventLoggerProvider
    private var loaded = false
    /**
     * Stays null until loadAccountSummary finds a match, and while it is null onMoreMenuEdit and
     * buildMoreMenuItems do nothing.
     */
    private var account: Account? = null
    val summaryItems: SingleLiveEvent<List<AccountSummaryContentFragmentData>> = SingleLiveEvent()
    val title: SingleLiveEvent<String> = SingleLiveEvent()
    val navigationEvents: SingleLiveEvent<Pair<Intent, Int>> = SingleLiveEvent()
    val cells: SingleLiveEvent<List<Pair<SGCellModel, () -> Unit>>> = SingleLiveEvent()
    val bottomSheetEvents: SingleLiveEvent<SGMessageBottomSheetFragment.BottomSheetModel> = SingleLiveEvent()
    /**
     * Wraps the same event objects, so setting title reaches observers of toolbarTitle. The alert
     * dialog event is created inline, and nothing in this class writes to it.
     */
    val exposedData: ExposedData = ExposedData(
        summaryItems,
        title,
        cells,
        bottomSheetEvents,
        navigationEvents,
        SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    )

    fun loadAccountSummary() {
        // find returns the first account with an equal id. If the repository's accounts are null
        // or nothing matches, account becomes null and title and summaryItems keep their earlier
        // values.
        account = sessionProvider.accounts?.find { account ->
            account.enterpriseAccountId == accountEnterpriseId
        }
        account?.let {

            title.value = it.displayName

            // The summary tab goes first and the transactions tab second. A builder that returns
            // null is skipped, so the list holds 0, 1 or 2 tabs; if only the transactions tab
            // builds, it holds just that one.
            val viewData = mutableListOf<AccountSummaryContentFragmentData>()

            accountSummaryProvider.buildAccountSummaryTab(
                TermDepositAccountDetailsFragment::class.java,
                it.accountHash
            )?.let {
                viewData.add(it)
            }

            accountSummaryProvider
                .buildTransactionsTab(it.accountHash)
                ?.let {
                    viewData.add(it)
                }

            // Published even when both builders returned null, so observers can get an empty list.
            summaryItems.value = viewData
        }
    }

    /**
     * The request code 100 is sent with the intent so the screen that handles the result can tell
     * it apart.
     */
    private fun onMoreMenuEdit() {
        account?.let { account ->
            navigationEvents.value = Pair(accountSummaryProvider.editAccountIntent(account), 100)
        }
    }

    /**
     * Returns the list without posting it to cells. Called before a successful loadAccountSummary,
     * it returns an empty list, and handleAccount runs before the edit cell is built.
     */
    fun buildMoreMenuItems(): ArrayList<Pair<SGCellModel, () -> Unit>> {
        val items = arrayListOf<Pair<SGCellModel, () -> Unit>>()
        account?.let { account ->
            accountSummaryProvider.handleAccount(account)
            items.add(
                accountSummaryProvider.buildCell(
                    R.drawable.sg_icon_account,
                    app.getString(R.string.PersonalAccountSummary_MoreMenu_EditAccount),
                    this::onMoreMenuEdit
                )
            )
        }
        return items
    }

    class ExposedData(
        val contentFragments: LiveData<List<AccountSummaryContentFragmentData>>,
        val toolbarTitle: LiveData<String>,
        val actionSheetItems: LiveData<List<Pair<SGCellModel, () -> Unit>>>,
        val messageSheet: LiveData<SGMessageBottomSheetFragment.BottomSheetModel>,
        val activityForResult: LiveData<Pair<Intent, Int>>,
        val alertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>
    )
}
