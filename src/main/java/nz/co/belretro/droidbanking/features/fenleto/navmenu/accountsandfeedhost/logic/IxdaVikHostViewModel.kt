/*
 * Acts as the view model for a host screen. It decides which single prompt to raise when the
 * screen becomes visible: closing the screen, the what's-new sheet, the CRS self-certification
 * dialog or the nature-and-purpose sheet. It also manages an Atomic timeline container and folds
 * business loan and home loan API responses into the session's accounts. uiResumed and
 * drawer-closed events set isUiVisible and call showNextPrompt, which can fall through to
 * checkCrsStatus and then to checkNatureAndPurposeAlert. Results reach the activity only through
 * the SingleLiveEvent fields, which are exposed read-only as events. Event-bus registration
 * follows resume and pause, and the coroutine scope is cancelled in onCleared.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.logic

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import gson.adapters.AccountDetailMapper
import app.drasano.callbacks.StabilityHolder
import app.android.AndroidFacade
import app.events2.AccountsChangedEvent
import app.events2.NavMenuDrawerClosedEvent
import app.events2.NavMenuDrawerOpenedEvent
import sdk.core.ActionCardsContainer as AtomicContainer
import sdk.core.Timeline as TimelineContainer
import atomic.NavigationSource
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService
import com.torradex.actioncards.sdk.AACInterfaceStyle
import com.google.gson.Gson
import app.logging3.ErrorLogger
import app.reporting2.ReportingCallback
import ixdavik.CrsSelfCertificationDialogListener
import app.alerts.CustomerAlertsProvider
import app.darktheme.DarkThemeStore
import app.session4.EventBusProvider
import app.session4.SessionStateListener.SessionHandle
import app.logging5.EventLogger
import org.greenrobot.eventbus.Subscribe
import app.launchdarkly.LaunchDarklyProvider
import actions.SuspendAction
import app.homeloan.api.HomeLoanAccountsApi
import insurance.InsuranceSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import accounts4.HomeLoanAccount
import logging.Logger
import app.network.ApiResponse
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account.AccountType
import nz.co.belretro.droidbanking.domain.accounts.types.HomeLoanAccountDetail
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLoanAccountsDto
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.ErrorsDTO
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsAssessedStatus
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardActionsNextActions
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.models.CommonReportingStandardGetActionsResponse
import nz.co.belretro.droidbanking.features.accounts.commonreportingstandard.logic.provider.contracts.ICommonReportingStandardProvider
import nz.co.belretro.droidbanking.features.accounts.homeloan.logic.HomeLoanAccountsDto
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import org.joda.time.Days
import app.config.AppConfig
import app.prefs.PreferenceStore
import releasecontrol.ReleaseControlProvider
import app.toggles.ToggleState
import app.util.settings.ValueSource
import accounts3.AccountRepository
import app.clock2.ClockProvider
import toggleevents.ToggleRequest
import app.totalmoney.TotalMoneyView
import app.navigation3.ReviewNavigator
import java.util.HashMap

/**
 * Implements LifecycleObserver so the ON_RESUME and ON_PAUSE methods below run once the instance
 * is added as an observer of the host's lifecycle.
 */
class IxdaVikHostViewModel(
    private val app: Application,
    val eventBusProvider: EventBusProvider,
    val sharedPreferencesProvider: PreferenceStore,
    val whatsNewProvider: ReviewNavigator,
    val firebaseRemoteConfigProvider: ToggleState,
    val launchDarklyProvider: LaunchDarklyProvider,
    val timestampProvider: ClockProvider,
    val personalConfigurationProvider: AppConfig,
    val commonReportingStandardProvider: ICommonReportingStandardProvider,
    val sessionProvider: AccountRepository,
    val releaseControlProvider: ReleaseControlProvider,
    val customerAlertsProvider: CustomerAlertsProvider,
    val homeLoanService: HomeLoanAccountsApi,
    val crashlyticsProvider: ErrorLogger,
    val eventLoggerProvider: EventLogger,
    val androidFrameworkClassFactory: AndroidFacade,
    val businessLendingService: BusinessLendingService,
    val totalMoneyProvider: TotalMoneyView,
    val atomicProvider: NavigationSource,
    val darkThemeProvider: DarkThemeStore,
    val screenConfigProvider: ValueSource,
    val insurancesRepository: InsuranceSource,
    val homeLoanRepository: SuspendAction
) : AndroidViewModel(app), SessionHandle, LifecycleObserver {

    /**
     * Posted with null when the session is found to have no valid state; a Void event carries no
     * payload, so assigning null just fires it.
     */
    val finish: SingleLiveEvent<Void> = SingleLiveEvent()
    val setupViewPager: SingleLiveEvent<StabilityHolder> = SingleLiveEvent()
    val setupNewAccountsViewPager: SingleLiveEvent<StabilityHolder> = SingleLiveEvent()
    /**
     * Receives ToggleRequest.enabled unchanged, so whatever value the event holds is what the
     * observer receives.
     */
    val disableSwipe: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * Carries the CRS self-certification dialog parameters that checkCrsStatus builds.
     */
    val showDialogFragment: SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams> = SingleLiveEvent()
    val launchWebViewForResult: SingleLiveEvent<Intent> = SingleLiveEvent()
    /**
     * Fired from the coroutine in checkNatureAndPurposeAlert once both the seven-day check and the
     * alert check pass.
     */
    val showNatureAndPurposeBottomSheet: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * Fired by showNextPrompt when whatsNewProvider reports it is visible.
     */
    val showMelvaVoActivatedBottomSheet: SingleLiveEvent<Void> = SingleLiveEvent()
    val showAccountSettingsBottomSheet: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * The live data to trigger the activity Settings bottom sheet dialog
     */
    val showActivitySettingsBottomSheet: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * The live data to set up the given [AtomicContainer] later in a view.
     */
    val setupAtomicContainer: SingleLiveEvent<AtomicContainer> = SingleLiveEvent()

    /**
     * The live data to destroy the given [AtomicContainer] later in a view.
     */
    val destroyAtomicContainer: SingleLiveEvent<AtomicContainer> = SingleLiveEvent()

    val setMenuItemContentDescription: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Uses the Main dispatcher so LiveData values set inside launched coroutines are assigned on
     * the main thread. SupervisorJob stops one failed child from cancelling the others, and
     * onCleared cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * When invoked, this callback forwards CRS report submissions and stores loaded actions before
     * re-running the CRS check.
     */
    private val reportingCallback = object : ReportingCallback {
        override fun submitReport(code: String, event: String?) {
            // Always reports with the LOGIN source; only the event string is forwarded to the
            // provider.
            commonReportingStandardProvider.submitReport(ICommonReportingStandardProvider.CrsEventSource.LOGIN, event)
        }

        override fun onActionsLoaded(actionsResponse: CommonReportingStandardGetActionsResponse?) {
            // Stores the response under the current user name, so the following checkCrsStatus
            // call sees a non-null response instead of requesting actions again.
            sessionProvider.run {
                setActionsResponse(userName, actionsResponse)
            }
            checkCrsStatus()
        }
    }

    /**
     * Is true between a resume or drawer close and the next pause or drawer open. checkCrsStatus
     * shows nothing while it is false, even when an actions response exists.
     */
    var isUiVisible = false

    /**
     * Is set by initAtomicContainer and cleared by hideAtomicContainer; hideAtomicContainer uses
     * it to know what to post for destruction.
     */
    var atomicContainer: TimelineContainer? = null

    /**
     * Wraps the same SingleLiveEvent instances typed as LiveData, so the activity can observe them
     * but not post values to them.
     */
    val events = Events(
        finish,
        setupViewPager,
        disableSwipe,
        showDialogFragment,
        launchWebViewForResult,
        showNatureAndPurposeBottomSheet,
        showMelvaVoActivatedBottomSheet,
        showAccountSettingsBottomSheet,
        showActivitySettingsBottomSheet,
        setupAtomicContainer,
        destroyAtomicContainer,
        setupNewAccountsViewPager,
        setMenuItemContentDescription
    )

    /**
     * Parses the raw error body as a home loan ErrorsDTO and logs its errors list if present.
     * Otherwise it logs the quoted raw body, so a null body yields "The error response is 'null'"
     * because Gson returns null for null input. A parse failure logs the exception itself instead.
     */
    fun logHomeLoanError(eldaRexErrorResponse: String?) {
        try {
            val homeLoanError = Gson().fromJson(
                eldaRexErrorResponse,
                nz.co.belretro.droidbanking.features.accounts.homeloan.logic.ErrorsDTO::class.java
            )
            crashlyticsProvider.logError(
                Throwable(
                    if (homeLoanError?.errors != null) {
                        homeLoanError.errors.toString()
                    } else {
                        "The error response is '${eldaRexErrorResponse}'"
                    }
                )
            )
        } catch (e: Exception) {
            crashlyticsProvider.logError(e)
        }
    }

    /**
     * Follows one of three paths: remote toggle off goes straight to nature-and-purpose; no stored
     * actions requests them; a stored response is evaluated only while the UI is visible.
     */
    fun checkCrsStatus() {
        // With the toggle inactive, no CRS work is done at all and only the nature-and-purpose
        // check runs.
        if (!firebaseRemoteConfigProvider.isActive) {
            checkNatureAndPurposeAlert()
            return
        }
        val userName = sessionProvider.userName
        val actionsResponse = sessionProvider.getActionsResponse(userName)

        var isCrsExpiredDialogShown = false
        // Nothing is shown on this path. Once onActionsLoaded stores a response, a later call
        // takes the branch below instead.
        if (actionsResponse == null) {
            commonReportingStandardProvider.loadActions(userName, true)
        } else if (isUiVisible) {
            // The dialog is considered only when both conditions hold. Any other status skips
            // straight to the nature-and-purpose check below.
            if (actionsResponse.assessedStatus == CommonReportingStandardActionsAssessedStatus.INVALID &&
                actionsResponse.nextActions == CommonReportingStandardActionsNextActions.SELF_CERTIFICATE_REQUIRED) {
                // The flag is set the first time the dialog is shown. Later checks mark the
                // session logged in and refresh it instead, and the nature-and-purpose check still
                // runs afterwards.
                if (sharedPreferencesProvider
                        .getBooleanOrDefault(PersonalSharedPreferenceKey.CRS_HAS_SHOWN_DIALOG_DURING_LOGIN, false)) {
                    sessionProvider.setLoggedIn(true)
                    eventBusProvider.onSessionRefresh()
                } else {
                    val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
                    dialogParams.title = app.getString(R.string.CommonReportingStandard_LoginDialog_SelfCertificationRequired_Title)
                    dialogParams.message = app.getString(R.string.CommonReportingStandard_LoginDialog_SelfCertificationRequired_Body)
                    dialogParams.positiveText = app.getString(R.string.CommonReportingStandard_LoginDialog_SelfCertificationRequired_PositiveButtonLabel)
                    dialogParams.negativeText = app.getString(R.string.CommonReportingStandard_LoginDialog_SelfCertificationRequired_NegativeButtonLabel)
                    dialogParams.htmlEnabled = true

                    dialogParams.imageResId = R.drawable.ic_common_reporting_standard_dialog_header
                    dialogParams.backgroundColor = R.color.SGMaterialAlertDialog_ImageBackground

                    // Not cancelable, so the dialog only closes through its buttons, which
                    // CrsSelfCertificationDialogListener handles with this view model and the
                    // response.
                    dialogParams.isCancelable = false
                    dialogParams.listener = CrsSelfCertificationDialogListener(this, actionsResponse)
                    showDialogFragment.value = dialogParams

                    // Total money is cleared whenever a prompt is raised; the nature-and-purpose
                    // and what's-new paths do the same.
                    sessionProvider.clearTotalMoney()
                    // Persisting the flag before any answer means the dialog is not raised again
                    // while the flag stays true, whatever the user chooses.
                    sharedPreferencesProvider
                        .setBoolean(PersonalSharedPreferenceKey.CRS_HAS_SHOWN_DIALOG_DURING_LOGIN, true)
                    commonReportingStandardProvider.logCrsEvent(
                        ICommonReportingStandardProvider.CrsEventType.SELF_CERTIFICATION_SHOW_DIALOG,
                        ICommonReportingStandardProvider.CrsEventSource.LOGIN,
                        actionsResponse
                    )
                    // Prevents the nature-and-purpose sheet from being raised in the same pass as
                    // the CRS dialog.
                    isCrsExpiredDialogShown = true
                }
            }
            if (!isCrsExpiredDialogShown) {
                checkNatureAndPurposeAlert()
            }
        }
    }

    /**
     * Shows the nature-and-purpose sheet only when more than a week has passed since "not now" and
     * the alerts provider reports such alerts.
     */
    fun checkNatureAndPurposeAlert() {
        // Both values are read on the calling thread before the coroutine starts. A stored time of
        // 0 (the default) counts as never pressed.
        val currentTime = timestampProvider.timestamp
        val notNowTime = sharedPreferencesProvider
            .getLong(PersonalSharedPreferenceKey.NATURE_AND_PURPOSE_NOT_NOW_TIME, 0)
        scope.launch {
            // If the user has not pressed not now in the last week show nature and purpose prompt
            val notNowExpired = (currentTime - notNowTime) > 1000L * 60 * 60 * 24 * 7
            if (notNowExpired) {
                // Runs inside the launched coroutine, so cancelling the scope in onCleared stops a
                // pending check from firing the sheet.
                val hasNPAlert = customerAlertsProvider.hasNatureAndPurposeAlerts()
                if (hasNPAlert) {
                    showNatureAndPurposeBottomSheet.value = null
                    sessionProvider.clearTotalMoney()
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and at most one of them acts: no valid session closes the
     * screen, a valid session does nothing, a visible what's-new opens help, and otherwise the CRS
     * check runs.
     */
    fun showNextPrompt() {
        // This must come first so a screen without a session finishes before any prompt is
        // considered.
        if (sessionProvider.hasNoValidSession()) {
            finish.value = null
        } else if (sessionProvider.isSessionValid) {
            //don't do any 'prompting' if the session is valid.
        } else if (whatsNewProvider.isVisible) {
            // Fires the sheet and opens help from whatsNewProvider, then clears total money like
            // the other prompt paths.
            showMelvaVoActivatedBottomSheet.value = null
            whatsNewProvider.openHelp()
            sessionProvider.clearTotalMoney()
        } else {
            // Reached only when the session is neither missing nor valid and what's-new is not
            // visible.
            checkCrsStatus()
        }
    }

    @Subscribe
    fun onEvent(event: ToggleRequest) {
        // Forwards the toggle event's flag to the view as-is.
        disableSwipe.value = event.enabled
    }

    @Subscribe
    fun onNavMenuDrawerClosedEvent(event: NavMenuDrawerClosedEvent) {
        // Closing the drawer counts as the screen becoming visible again, so pending prompts are
        // re-evaluated.
        isUiVisible = true
        showNextPrompt()
    }

    @Subscribe
    fun onNavMenuDrawerOpenedEvent(event: NavMenuDrawerOpenedEvent) {
        // While the drawer is open, checkCrsStatus will not show the CRS dialog.
        isUiVisible = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun uiPaused() {
        // Unregistering here means drawer and toggle events are not delivered while paused; they
        // are not replayed on resume.
        isUiVisible = false
        eventBusProvider.unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun uiResumed() {
        // Registers with the event bus before showNextPrompt so events posted by the prompts'
        // follow-up work can reach the subscribers.
        isUiVisible = true
        eventBusProvider.register(this)
        showNextPrompt()
    }

    /**
     * When the Atomic feature flags are on and the screen is in portrait, fetches the timeline container,
     * configures it with an interface style matching the current theme and posts it for setup.
     */
    fun initAtomicContainer() {
        // All three flags, the portrait screen and a valid session must hold; otherwise no
        // container is set up and atomicContainer keeps its previous value.
        if (launchDarklyProvider.isEnabled(BooleanFlag.ATOMIC_HOME_SCREEN_CONTAINER_ENABLED) &&
            launchDarklyProvider.isEnabled(BooleanFlag.ATOMIC_FEED_ENABLED) &&
            launchDarklyProvider.isEnabled(BooleanFlag.NEW_HOME_SCREEN_UI_ENABLED) &&
            screenConfigProvider.isPortrait &&
            sessionProvider.isSessionValid()) {
                // The container's interface style follows the app's dark theme setting at the
                // moment of this call; it is not updated later by this method.
                val style = if (darkThemeProvider.isDarkThemeActive) {
                    AACInterfaceStyle.DARK
                } else {
                    AACInterfaceStyle.LIGHT
                }
            // Each successful call asks for a timeline and replaces atomicContainer with it,
            // without destroying any earlier container.
            val container = atomicProvider.getTimeline()
            container.configuration.showDivider = false
            container.configuration.interfaceStyle = style
            // Posted for the view to attach first, then kept so hideAtomicContainer can post the
            // same instance for removal.
            setupAtomicContainer.value = container
            atomicContainer = container
        }
    }

    /**
     * Takes the atomic container off the host (posted for the view to remove);
     * [initAtomicContainer] sets it up again.
     */
    fun hideAtomicContainer() {
        // Posts only when a container exists, and the field is nulled afterwards, so a second call
        // posts nothing.
        atomicContainer?.let { destroyAtomicContainer.value = it }
        atomicContainer = null
    }

    override fun onCleared() {
        // Cancels any pending nature-and-purpose coroutine so it cannot post to the LiveData after
        // the view model is cleared.
        scope.cancel()
        super.onCleared()
    }

    /**
     * Events that we raise back to the activity that hosts this view model.
     */
    data class Events(
        val finish: LiveData<Void>,
        val setupViewPager: LiveData<StabilityHolder>,
        val disableSwipe: LiveData<Boolean>,
        val showDialogFragment: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val launchWebViewForResult: LiveData<Intent>,
        val showNatureAndPurposeBottomSheet: LiveData<Void>,
        val showMelvaVoActivatedBottomSheet: LiveData<Void>,
        val showAccountSettingsBottomSheet: LiveData<Void>,
        val showActivitySettingsBottomSheet: LiveData<Void>,
        val setupAtomicContainer: LiveData<AtomicContainer>,
        val destroyAtomicContainer: LiveData<AtomicContainer>,
        val setupNewAccountsViewPager: LiveData<StabilityHolder>,
        val setMenuItemContentDescription: LiveData<String>
    )

    /**
     * Holds extension functions on IxdaVikHostViewModel, so callers need the companion import and
     * an instance as receiver; they read that instance's providers.
     */
    companion object {

        /**
         * Attempt to process the business loans response.
         */
        fun IxdaVikHostViewModel.processBusinessLoansResponse(apiResponse: ApiResponse<BusinessLoanAccountsDto>) {
            val sessionProvider = this.sessionProvider
            // On success the body is assumed non-null (data!!); a null body there throws rather
            // than being logged.
            if (apiResponse.response.isSuccessful) {
                val loans = apiResponse.data!!.businessLoans
                // Each loan is handled in its own try, so a failure on one loan is logged and the
                // remaining loans are still processed.
                for (loan in loans) {
                    try {
                        val account = sessionProvider.getAccountById(loan.id)
                        // Loans whose id matches no session account, or an account that is not a
                        // term loan, are skipped silently.
                        if (account != null && AccountType.TermLoan == account.type) {
                            val termLoanAccount = account as TermLoanAccount
                            Logger
                                    .logMessage("IxdaVikHostViewModel: processBusinessLoansResponse ${loan.id}, ${termLoanAccount.displayName}")
                            AccountDetailMapper.populateTermLoan(sessionProvider, termLoanAccount, loan)
                        }
                    } catch (pokemon: Exception) {
                        crashlyticsProvider.logError(pokemon)
                    }

                }
                // Posted once after the loop, even if some loans failed, so listeners refresh with
                // whatever was populated.
                val event = AccountsChangedEvent()
                eventBusProvider.post(event)
            } else {
                // A null or unparseable error body leaves error or its errors unusable; the
                // resulting exception is caught and logged in place of the parsed errors.
                val errorBody = apiResponse.errorBody?.string()
                try {
                    val error = Gson().fromJson(errorBody, ErrorsDTO::class.java)
                    crashlyticsProvider.logError(Throwable(error.errors.toString()))
                } catch (e: Exception) {
                    crashlyticsProvider.logError(e)
                }
            }
        }

        /**
         * Attempt to process the home loans response.
         */
        fun IxdaVikHostViewModel.processHomeLoanAccountsResponse(apiResponse: ApiResponse<HomeLoanAccountsDto>) {
            if (apiResponse.response.isSuccessful) {
                // Guards total money selection so only the first eligible home loan in the
                // response is selected.
                var hasSetTotalMoneyView = false // initialise total money views selected loan
                val eldaRexResponse = apiResponse.data!!
                val eldaRex = eldaRexResponse.eldaRex
                val sessionProvider = sessionProvider
                // A null list skips all account updates but still sets the refreshing state and
                // posts AccountsChangedEvent below.
                if (eldaRex != null) {
                    for (homeLoanDetail in eldaRex) {
                        val account = sessionProvider.getAccountById(homeLoanDetail.accountId)
                        if (account != null && AccountType.HomeLoan == account.type) {
                            // Marks the account's detail as loaded once the response detail is
                            // attached, for every matching home loan account.
                            val homeLoanAccount = account as HomeLoanAccount
                            homeLoanAccount.homeLoanDetail = homeLoanDetail
                            homeLoanAccount.detailsLoaded = true

                            // Rollover reminder
                            if (homeLoanDetail.interestStructureType == HomeLoanAccountDetail.InterestStructureType.FIXED) {
                                val links = homeLoanDetail.loanLinks
                                if (links != null) {
                                    // The rollover event is logged only for FIXED loans that have
                                    // at least one primary or secondary link.
                                    if (!(links.primaryLinks.isNullOrEmpty() && links.secondaryLinks.isNullOrEmpty())) {
                                        val params = HashMap<String, String>()
                                        params["product"] = homeLoanAccount.productCode
                                        params["account"] = homeLoanAccount.formattedAccountNumber
                                        // Throws IllegalArgumentException with this message when
                                        // the term or its expiry date is missing; nothing in this
                                        // method catches it, so the loop and the final event post
                                        // do not run.
                                        val currentStructureTerm = requireNotNull(homeLoanDetail.currentStructureTerm) {
                                            "The current structure term can't be null for loan which is ready to be rollover"
                                        }
                                        val expiryDate = requireNotNull(currentStructureTerm.expiryDate) {
                                            "The expiry date of fixed home loan can't be null for loan which is ready to be rollover"
                                        }
                                        // Both times are truncated to the start of their day
                                        // first. For example, an update at 14:00 and an expiry at
                                        // 09:00 fifteen calendar days later give 15, not 14.
                                        params["daysToFixedTermEndDate"] =
                                            Days.daysBetween(
                                                sessionProvider.lastUpdateDateTime.withTimeAtStartOfDay(),
                                                expiryDate.withTimeAtStartOfDay()
                                            ).days.toString()
                                        val messageDTO =
                                            EventDTO("HomeLoanRolloverNotification", params)
                                        eventLoggerProvider.logEvent(messageDTO)
                                    }
                                }
                            }

                            // Point total money at the first eligible home loan
                            if (homeLoanAccount.isRolloverEligible) {
                                // The refresh is called for each eligible loan, but an account is
                                // selected only when total money is not already loaded and no
                                // account has been chosen in this response.
                                totalMoneyProvider.refresh()
                                if (!sessionProvider.isTotalMoneyLoaded && !hasSetTotalMoneyView) {
                                    totalMoneyProvider.selectAccount(homeLoanAccount)
                                    hasSetTotalMoneyView = true
                                }
                            }

                            // Fundstransfer to
                            val transferLinks = homeLoanDetail.loanLinks?.transferLinks
                            // Only a non-empty transferLinks list grants the funds-transfer-to
                            // permission; nothing here removes it when the list is empty.
                            if (transferLinks != null && !transferLinks.isEmpty()) {
                                homeLoanAccount.addPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO)
                            }
                        }
                    }
                }

                val myProperty = eldaRexResponse.myProperty
                if (myProperty != null) {
                    // Refreshing is set to true when there is no myProperty section or its
                    // exclusions list is empty, and to false when any exclusion is present.
                    sessionProvider.setRefreshing(myProperty.exclusions.isEmpty())
                } else {
                    sessionProvider.setRefreshing(true)
                }
                val event = AccountsChangedEvent()
                eventBusProvider.post(event)
            } else {
                val errorBody = apiResponse.errorBody?.string()
                // The raw body text, possibly null, is handed to logHomeLoanError, which logs
                // either the parsed errors or the quoted body.
                logHomeLoanError(errorBody)
            }
        }
    }

    /**
     * Is an app Event subclass that carries a single Boolean value.
     */
    class BooleanValue(val value: Boolean) : app.events2.Event()
}
