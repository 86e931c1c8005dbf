package nz.co.belretro.droidbanking.features.accounts.details.logic

import accounts.actions.AccountActionsView
import accounts.summary.bubble.AccountSummaryBubble
import accounts3.AccountRepository
import accounts4.HomeLoanAccount
import accounts4.NzdAccount
import android.content.Context
import android.os.Bundle
import android.text.SpannableString

import app.accounts.authorisation.AuthorisationReferenceProvider
import app.android.AndroidFacade
import app.config.AppConfig
import app.intent.FeatureModulesProvider
import app.logging3.ErrorLogger
import app.logging3.MessageLogger
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.prefs.PreferenceStore
import app.model3.NotificationState
import app.session4.SessionStateListener
import app.snackbar.SnackbarConfig
import app.totalmoney.TotalMoneyView
import contracts.AccountSummaryBubblePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import money.display.MoneyText
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.summary.logic.domain.BubbleOrigin
import nz.co.belretro.droidbanking.features.accounts.summary.logic.models.AccountSummaryMessageModel
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity
import nz.co.belretro.droidbanking.features.rewards.logic.providers.RewardRate
import nz.co.belretro.droidbanking.modules.addressables.AccountsEldaRexAddressable
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import presenter.BasePresenter

/**
 * View logic of a personal account's details: it holds the selected account and what the details
 * wait on (the hash update, the Total Money sync, the card set-up, the rewards redirect, the
 * rollover callback), and shows the account again once none of them is pending. Its listeners and
 * callbacks (ConfirmationSheetListener, AccountLoadCallback, EftposCardCallback...) work through it.
 * It is the personal account summary's accountDetailsPresenter: a home loan's details hold its
 * actions (lump sum, repayment change, a new fixed rate) and the bubble about its fixed rate's end.
 */
class PersonalAccountDetailsViewLogic internal constructor(
    context: Context,
    val accountRepository: AccountRepository,
    val eventLogger: EventLogger,
    val crashlyticsProvider: ErrorLogger,
    val analyticsProvider: MessageLogger,
    val intentProvider: AndroidFacade,
    val configuration: AppConfig,
    /** Fetches the reference the rewards site is opened with. */
    val accountRules: AuthorisationReferenceProvider,
    val activityIntentRouter: FeatureModulesProvider,
    val eventBus: SessionStateListener,
    val sharedPreferences: PreferenceStore,
    val accountActionsProvider: AccountActionsView,
    internal val bubblePresenter: AccountSummaryBubblePresenter,
    /** Loads the session's Total Money groups (PersonalTotalMoneyProvider). */
    val totalMoneyProvider: TotalMoneyView,
) : BasePresenter<AccountDetailsPresenter.AccountDetailsView>(context, AccountDetailsPresenter.AccountDetailsView::class.java),
    AccountDetailsPresenter {

    /** Runs the requests started from the details (the rewards reference); cancelled on disconnect. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var selectedAccountHash: String? = null
    var hashUpdatePending = false
    var cifSyncPending = false
    var creditCardSetupPending = false
    var redirectPending = false
    var callbackPending = false
    var callbackBooked = false
    /** The card type of the EFTPOS card linked to the account; "UNKNOWN" when it could not be had. */
    var eftposCardId: String? = null
    var rewardRate: RewardRate? = null

    /**
     * Shows the selected account again, once no request the details wait on is pending. An account
     * no longer in the session closes the screen.
     */
    fun refreshAccountDetails() {
        if (hashUpdatePending || cifSyncPending || creditCardSetupPending || redirectPending || callbackPending) {
            return
        }
        val account = selectedAccountHash?.let { accountRepository.getAccountByName(it) }
        if (account == null) {
            view.close()
            return
        }
        view.showNickname(account.accountName ?: "")
        showRolloverBubble(account as? HomeLoanAccount)
        view.showTransactions(detailRows(account))
        showTotalMoney(account)
        view.showContent()
    }

    /** The account's details the session holds (the header shows its number): its product and a customer account's overdraft limit. */
    private fun detailRows(account: Account): ArrayList<SnackbarConfig> {
        val rows = arrayListOf(row(context.getString(R.string.AccountDetails_AccountType), account.productName))
        (account as? NzdAccount)?.balance?.let { rows.add(row(context.getString(R.string.AccountDetails_OverdraftLimit), MoneyText.fromMoney(it, false).text)) }
        return rows
    }

    /**
     * The Total Money group of the account, once the groups are in (the summary's toggle then reads 'Total money'): the
     * group's figures, its loans, and the accounts that offset them, each with its balance. Other accounts show none.
     */
    private fun showTotalMoney(account: Account) {
        val group = if (account.isTotalMoney && accountRepository.isTotalMoneyLoaded()) accountRepository.getTotalMoneyGroup(account.accountHash) else null
        val figures = if (group == null) arrayListOf() else arrayListOf(
            row(context.getString(R.string.TotalMoney_OffsetTotal), MoneyText.fromMoney(group.totalOffsetAmount, false).text),
            row(context.getString(R.string.TotalMoney_LoansTotal), MoneyText.fromMoney(group.loanTotal, false).text),
            row(context.getString(R.string.TotalMoney_InterestSaved), MoneyText.fromMoney(group.interestSaved, false).text))
        val loans = group?.loanAccounts.orEmpty().mapTo(ArrayList()) { row(it.nickname, MoneyText.fromMoney(it.currentBalance, false).text) }
        val offsets = group?.cifAccounts.orEmpty().mapTo(ArrayList()) { row(it.nickname, MoneyText.fromMoney(it.currentBalance, false).text) }
        view.showSections(figures, loans, offsets, ArrayList<SnackbarConfig>())
    }

    /** A plain row of the summary's details, as the balances logic writes its own (AccountSummaryBalancesLogic.addDetailRow). */
    private fun row(title: String, value: String?) = SnackbarConfig.create(title, value.orEmpty(),
        R.color.AccountDetails_DefaultText, R.color.AccountDetails_DefaultText, 0, 0, null, null)

    /**
     * The summary shows the details of the account it shows (AccountSummaryPresenter.updateView). Details the session
     * doesn't hold yet (the hub's list loads only the loans') are loaded then; AccountLoadCallback shows the account
     * again once they are in.
     */
    fun showAccountDetails(accountHash: String) {
        selectedAccountHash = accountHash
        refreshAccountDetails()
        if (accountRepository.getAccountByName(accountHash)?.detailsLoaded == false && !hashUpdatePending) {
            hashUpdatePending = true
            accountActionsProvider.setListener(AccountLoadCallback(this))
            accountActionsProvider.loadAccountDetails(accountHash)
        }
        // A Total Money account waits on its group too (the summary's toggle offers it); TotalMoneyCallback shows the
        // account again once the group is in.
        val account = accountRepository.getAccountByName(accountHash)
        if (account != null && account.isTotalMoney && !cifSyncPending) {
            cifSyncPending = true
            totalMoneyProvider.setCallback(TotalMoneyCallback(this))
            totalMoneyProvider.selectAccount(account)
        }
    }

    /**
     * A fixed home loan whose term ends offers a new fixed rate; one the bank rolls over itself
     * offers a call back about it. Any other account has no bubble of the details.
     */
    private fun showRolloverBubble(account: HomeLoanAccount?) {
        val links = account?.homeLoanDetail?.links
        val endDate = account?.homeLoanDetail?.currentStructureTerm?.endDate
        val action = when {
            account != null && account.isRolloverEligible() -> HomeLoanRolloverActivityLauncher(this) to R.string.AccountSummary_HomeLoanRolloverBubbleAction
            !links?.rolloverRequestCallback.isNullOrEmpty() -> TermLoanRolloverNavigator(this) to R.string.AccountDetails_TermLoanRolloverCallbackTitle
            else -> null
        }
        if (action == null) {
            bubblePresenter.removeBubble(BubbleOrigin.AccountDetails)
            return
        }
        val ends = if (endDate == null) context.getString(R.string.AccountSummary_HomeLoanRolloverBubbleMessageUndated)
            else context.getString(R.string.AccountSummary_HomeLoanRolloverBubbleMessage, DateTimeFormat.forPattern("d MMMM yyyy").print(endDate))
        bubblePresenter.addBubble(AccountSummaryBubble(AccountSummaryMessageModel.MessageType.Info,
            context.getString(R.string.AccountSummary_HomeLoanRolloverBubbleTitle), SpannableString(ends), null,
            context.getString(action.second), false, action.first, BubbleOrigin.AccountDetails))
    }

    /**
     * The home loan's actions row of the summary (TermLoanViewHolder): a lump sum, a repayment
     * change and a new fixed rate, each where the loan's details link to it.
     */
    fun bindTermLoanActions(model: NotificationState) {
        val account = selectedAccountHash?.let { accountRepository.getAccountByName(it) } as? HomeLoanAccount
        val links = account?.homeLoanDetail?.links
        model.showIcon = account != null && account.isLumpSumEnabled()
        model.primaryClickListener = android.view.View.OnClickListener { account?.let { LumpSumNavigator(it, this).onConfirm() } }
        model.showSecondary = !links?.changeRepayment.isNullOrEmpty()
        model.secondaryClickListener = android.view.View.OnClickListener {
            view.startActivityForResult(CHANGE_REPAYMENT_REQUEST, activityIntentRouter.createIntent(AccountsEldaRexAddressable.ChangeRepaymentActivity,
                AccountsEldaRexAddressable.ChangeRepaymentActivity.Arguments(account?.enterpriseAccountId)))
        }
        model.showDivider = !links?.rolloverOptions.isNullOrEmpty()
        model.dismissClickListener = android.view.View.OnClickListener { HomeLoanRolloverLauncher(this).onConfirm() }
    }

    override fun onAccountLoaded(account: PersonalAccountSummaryActivity.AccountSummaryRow?, savedInstanceState: Bundle?) {
        account?.let { showAccountDetails(it.account.accountHash) }
    }

    override fun onError(result: String?) {
        view.showTitle(result ?: "")
    }

    override fun onPageChanged(itemPosition: Int, itemCount: Int) {}

    override fun onRefresh() = refreshAccountDetails()

    override fun onBackPressed() = view.navigateBack()

    override fun onStart() {}

    override fun onStop() {}

    override fun onResume() = refreshAccountDetails()

    override fun onPause() {}

    override fun restoreState(savedInstanceState: Bundle) {}

    /** Logs that a lump-sum payment into the home loan was started, and whether its notice was confirmed. */
    fun sendLumpSumAnalytics(account: HomeLoanAccount, confirmed: Boolean) {
        EventLoggerProvider.EventBuilder()
            .setId("HomeLoanLumpSumPayment")
            .putData("productCode", account.productCode)
            .putData("confirmed", confirmed.toString())
            .build(eventLogger)
    }

    override fun disconnect() {
        scope.cancel()
        super.disconnect()
    }

    companion object {
        /** The rollover callback time used when the server gives none. */
        @JvmField
        val EPOCH: DateTime = DateTime(0L)

        /** The repayment change's request code, beside the rollover's 889 and the lump sum's 891. */
        const val CHANGE_REPAYMENT_REQUEST = 890
    }
}
