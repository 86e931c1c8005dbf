package nz.co.belretro.droidbanking.features.accounts.details.logic

import accounts.actions.AccountActionsView
import accounts3.AccountRepository
import accounts4.HomeLoanAccount
import android.content.Context
import app.accounts.authorisation.AuthorisationReferenceProvider
import app.android.AndroidFacade
import app.config.AppConfig
import app.intent.FeatureModulesProvider
import app.logging3.ErrorLogger
import app.logging3.MessageLogger
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.prefs.PreferenceStore
import app.session4.SessionStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import nz.co.belretro.droidbanking.features.rewards.logic.providers.RewardRate
import org.joda.time.DateTime
import presenter.BasePresenter

/**
 * View logic of a personal account's details: it holds the selected account and what the details
 * wait on (the hash update, the Total Money sync, the card set-up, the rewards redirect, the
 * rollover callback), and shows the account again once none of them is pending. Its listeners and
 * callbacks (ConfirmationSheetListener, AccountLoadCallback, EftposCardCallback...) work through it.
 */
class PersonalAccountDetailsViewLogic(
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
) : BasePresenter<AccountDetailsPresenter.AccountDetailsView>(context, AccountDetailsPresenter.AccountDetailsView::class.java) {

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
        view.showContent()
    }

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
    }
}
