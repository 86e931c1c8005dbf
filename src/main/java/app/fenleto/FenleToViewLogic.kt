/*
 * Drives a screen with a navigation drawer. It decides what a back press does, turns nav menu
 * events into fragment swaps, dialogs, activity launches or a log off, restores its state fields
 * from a Bundle of MHVLB_ keys, and posts the latest pending payment request as an event. Back
 * handling and menu events share currentNavActionId and defaultNavActionId. Selection changes flow
 * through setCurrentNavAction and selectNavMenuItem into posts on eventBusProvider.
 * handleBackPressState restores the bundle before it reads those ids, so saved ids count in that
 * same press. View work goes through the nullable view, so with no view attached most calls do
 * nothing.
 */
package app.fenleto

import accounts3.AccountRepository
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.callbacks.SurveyActionListener
import app.clock2.ClockProvider
import app.darktheme.DarkThemeStore
import app.coroutines3.DefaultDispatcherProvider
import org.greenrobot.eventbus.Subscribe
import app.events2.FenleToNavActionEvent
import app.events2.FenleToNavMenuRefreshEvent
import app.events2.NavActionSelectedEvent
import app.events2.NavMenuDrawerDoCloseEvent
import app.launchdarkly.LaunchDarklyProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logging.Logger
import logout.LogoutProvider
import app.navigation2.NavigationActions
import app.navmenu.NavMenuView
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.logon.home.logic.LogonHomeBundleWrapper
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.FenleToNavMenuItemModel
import nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems.BaseFenleToNavAction
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageExtras
import nz.co.belretro.droidbanking.util.EncryptedPreferenceStore
import nz.co.belretro.droidbanking.util.StringUtil
import app.payments.api2.PaymentRequestApi
import app.paymentrequests.PaymentRequestAuthEvent
import app.fenleto.navmenu.PersonalFenleToInitialisedProvider
import app.playback.PlaybackTimer
import presenter.BasePresenter
import releasecontrol.ReleaseControlProvider
import app.logging3.ErrorLogger
import app.session4.SessionStateListener
import app.navigation.stub.ReservedStub
import app.threading.MainThreadDispatcher
import app.threading.ActionListener

/**
 * view is nullable throughout, and a call on it is skipped while it is null. The one exception is
 * the Intent branch of onFenleToNavMenuEvent, which uses view!!.
 */
@StabilityInferred(parameters = 0)
class FenleToViewLogic(
    context: Context,
    val sessionProvider: AccountRepository,
    private val delayedCallbackProvider: MainThreadDispatcher,
    internal val eventBusProvider: SessionStateListener,
    private val fenleToNavMenuProvider: NavMenuView,
    private val timestampProvider: ClockProvider,
    val fenleToInitialisedProvider: PersonalFenleToInitialisedProvider,
    val featureStateProvider: SurveyActionListener,
    val encryptedPreferenceStore: EncryptedPreferenceStore,
    val crashlyticsProvider: ErrorLogger,
    private val logoutProvider: LogoutProvider,
    private val componentResolutionProvider: NavigationActions,
    val sessionTimeoutManager: PlaybackTimer,
    private val paymentRequestsProvider: PaymentRequestApi,
    defaultDispatcherProvider: DefaultDispatcherProvider,
    val launchDarklyProvider: LaunchDarklyProvider,
    val releaseControlProvider: ReleaseControlProvider,
    val darkThemeProvider: DarkThemeStore
) : BasePresenter<FenleToViewLogic.FenleToView>(context, FenleToViewLogic.FenleToView::class.java), SessionStateListener.SessionHandle {

    // Persistent State

    internal var navDrawerOpen = false

    /**
     * -1 means that no back press has been recorded. handleBackPressState treats any negative
     * value as "no earlier press", so the first press always shows the prompt.
     */
    internal var lastBackPressTimeMillis = -1L

    internal var defaultNavActionId: String = ""

    /**
     * Starts empty. Back handling compares it with defaultNavActionId: while the two differ, back
     * returns to the default action instead of prompting to log out.
     */
    internal var currentNavActionId: String = ""

    internal var completionNavActionBundle: Bundle? = null

    internal var completionNavActionShouldAnimate = false

    /**
     * Gates refreshNavMenu. While this is false, the drawer stays disabled whatever
     * isNavDrawerAvailable returns.
     */
    internal var navDrawerEnabled = false

    // Ephemeral State

    val coroutineScope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * Runs after the constructor properties are assigned, so the listener can already reach
     * eventBusProvider. Note that this passes itself out before construction has finished.
     */
    init {
        featureStateProvider.setFeatureStateListener(FeatureStateListener(this))
    }

    /**
     * Has three outcomes: close an open drawer; go back to the default action; or, on the default
     * action, either prompt or log off, depending on the timing of the last press.
     */
    fun handleBackPressState(sgvBundle: Bundle?) {
        if (navDrawerOpen) {
            view?.closeNavDrawer()
        } else {
            // Applies any error or status message and restores the saved fields before the ids are
            // read below. A null bundle skips both.
            handleErrorBundle(sgvBundle)
            val currentActionId = currentNavActionId
            val defaultActionId = defaultNavActionId
            // Example: with current "payments" and default "home", the default action is shown
            // with animation and lastBackPressTimeMillis is left unchanged.
            if (currentActionId != defaultActionId) {
                showNavActionFragment(shouldAnimate = true)
            } else {
                val nowTimeMillis = timestampProvider.getElapsedMillis()
                val backPressAllowance = context.resources.getInteger(R.integer.main_hub_logout_prompt_duration)
                // Example: with an allowance of 2000 and a last press at 10000, the threshold is
                // 12000. A press at 11500 logs off. A press at 12500 prompts again and restarts
                // the window from 12500.
                val lastActionThreshold = lastBackPressTimeMillis + backPressAllowance

                // A second back press within the prompt duration logs off
                if (lastBackPressTimeMillis >= 0 && lastActionThreshold >= nowTimeMillis) {
                    lastBackPressTimeMillis = nowTimeMillis
                    navigateToLogon()
                } else {
                    lastBackPressTimeMillis = nowTimeMillis
                    view?.showLogoutPrompt(context.getString(R.string.main_hub_logout_prompt))
                }
            }
        }
    }

    /**
     * Always shows the default action, not the current one. defaultNavActionId is refreshed last,
     * after setCurrentNavAction may already have posted NavActionSelectedEvent.
     */
    fun showNavActionFragment(shouldAnimate: Boolean) {
        val navActions = fenleToNavMenuProvider
        navActions.getDefaultNavAction().let { navAction ->
            val actionId = navAction.navActionId
            setCurrentNavAction(actionId)
            selectNavMenuItem(currentNavActionId)
            view?.showFragment(navAction.createFragment(), shouldAnimate)
            defaultNavActionId = navActions.getDefaultNavAction().navActionId
        }
    }

    @Subscribe
    fun onBackPressConfirmedEvent(event: StabilityTypeAdapter) {
        handleBackPressState(null)
    }

    @Subscribe
    fun onFenleToNavMenuEvent(event: FenleToNavActionEvent) {
        val action = event.navAction
        when (action.navType) {
            BaseFenleToNavAction.NavType.ReplaceFragment -> {
                val fragment = action.createFragment()
                val actionId = action.navActionId
                setCurrentNavAction(actionId)
                view?.showFragment(replacement = fragment, shouldAnimate = action.shouldAnimate())
                selectNavMenuItem(currentNavActionId)
            }
            BaseFenleToNavAction.NavType.ShowFragmentDialog -> {
                val fragment: Fragment? = action.createFragment()
                // The is check also rejects null, so a null from createFragment ends up in the
                // error log.
                if (fragment is DialogFragment) {
                    view?.showDialogFragment(fragment)
                } else {
                    Logger.instance.error("Failed starting dialog fragment that is null or isn't a DialogFragment")
                }
            }
            BaseFenleToNavAction.NavType.Intent -> {
                // The pair holds the Intent in first and the request code in second. The view
                // method takes them as (requestCode, intent). Without a contract, nothing starts.
                action.activityResultContract?.let { requestIntent ->
                    view!!.startActivityForResult(requestIntent.second, requestIntent.first)
                }
            }
            BaseFenleToNavAction.NavType.Logoff -> {
                // Defers navigateToLogon through delayedCallbackProvider, with 350 as the delay
                // argument, instead of logging off inside the event handler.
                delayedCallbackProvider.createTracker(ActionListener { navigateToLogon() }, 350)
            }
            else -> {}
        }

        view?.closeNavDrawer()
    }

    @Subscribe
    fun onFenleToNavMenuRefreshEvent(event: FenleToNavMenuRefreshEvent?) {
        refreshNavMenu()
    }

    @Subscribe
    fun onNavMenuDrawerDoCloseEvent(event: NavMenuDrawerDoCloseEvent?) {
        view?.closeNavDrawer()
    }

    /**
     * Logs out through logoutProvider first, then restarts the home activity in a new task
     * with the LoggedOff reason.
     */
    fun navigateToLogon() {

        logoutProvider.logout()

        componentResolutionProvider.getHomeActivity().let {
            Intent(context, it).run {
                // CLEAR_TASK together with NEW_TASK removes every activity in the current task
                // before the home activity starts, so back cannot return to the screens that were
                // open before logging off.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                Bundle().let { bundle ->
                    LogonHomeBundleWrapper.run {

                        putLogoffReason(bundle, LogonHomeBundleWrapper.LogoffReason.LoggedOff)
                        putExtras(bundle)

                    }
                    // If no view is attached, logout has still happened above, but no activity is
                    // started.
                    view?.startActivityFromIntent(this)
                }
            }
        }
    }

    /**
     * A null bundle does nothing. A missing or empty NetguardErrorMessage skips the alert, and a
     * blank status message skips the status display.
     */
    fun handleErrorBundle(sgvBundle: Bundle?) {
        sgvBundle?.let {
            val errorMessage = it.getString("NetguardErrorMessage") ?: ""
            if (errorMessage.isNotEmpty()) {
                val p = SGMaterialAlertDialogFragment.DialogParams().run {
                    title = context.getString(R.string.ManageDevices_ActivationFailed_Title)
                    message = errorMessage
                    positiveText = context.getString(R.string.Ok)
                    this
                }
                view?.showAlertDialog(p)
            }

            val statusMessage = StatusMessageExtras(it).getMessage()
            if (!StringUtil.isBlank(statusMessage)) {
                view?.showStatusMessage(statusMessage)
            }

            // Runs after both message checks, whether or not anything was shown.
            restoreBundleState(it)
        }
    }

    fun refreshNavMenu() {
        if (navDrawerEnabled) {
            view?.setNavDrawerEnabled(fenleToNavMenuProvider.isNavDrawerAvailable())
        } else {
            view?.setNavDrawerEnabled(false)
        }
    }

    /**
     * Each field keeps its current value when its key is absent. A key that is present overwrites
     * the field, and the value found is logged.
     */
    internal fun restoreBundleState(sgvBundle: Bundle) {
        navDrawerOpen = retrieveBundleBooleanExtra(sgvBundle, "MHVLB_NAV_DRAWER_OPEN", navDrawerOpen)
        lastBackPressTimeMillis = if (sgvBundle.containsKey("MHVLB_LAST_BACK_PRESS_TIME_MILLIS")) {
            // Even with the key present, getLong falls back to the current value when the stored
            // value is not a Long.
            val value = sgvBundle.getLong("MHVLB_LAST_BACK_PRESS_TIME_MILLIS", lastBackPressTimeMillis)
            val logger = Logger.instance
            logger.tag("FenleToViewLogic")
            logger.info("retrieveBundleLongExtra: Found MHVLB_LAST_BACK_PRESS_TIME_MILLIS=$value")
            value
        } else {
            lastBackPressTimeMillis
        }
        defaultNavActionId = retrieveBundleStringExtra(sgvBundle, "MHVLB_DEFAULT_NAV_ACTION_ID", defaultNavActionId)
        currentNavActionId = retrieveBundleStringExtra(sgvBundle, "MHVLB_CURRENT_NAV_ACTION_ID", currentNavActionId)
        completionNavActionBundle = if (sgvBundle.containsKey("MHVLB_COMPLETION_NAV_ACTION_BUNDLE")) {
            // A key mapped to null keeps the current bundle instead of clearing it.
            val value = sgvBundle.getBundle("MHVLB_COMPLETION_NAV_ACTION_BUNDLE") ?: completionNavActionBundle
            val logger = Logger.instance
            logger.tag("FenleToViewLogic")
            logger.info("retrieveBundleLongExtra: Found MHVLB_COMPLETION_NAV_ACTION_BUNDLE=$value")
            value
        } else {
            completionNavActionBundle
        }
        completionNavActionShouldAnimate = retrieveBundleBooleanExtra(sgvBundle, "MHVLB_COMPLETION_NAV_ACTION_SHOULD_ANIMATE", completionNavActionShouldAnimate)
        navDrawerEnabled = retrieveBundleBooleanExtra(sgvBundle, "MHVLB_NAV_DRAWER_ENABLED", navDrawerEnabled)
    }

    /**
     * Sticky, so a ReservedStub posted before this presenter subscribes is still delivered when it
     * subscribes.
     */
    @Subscribe(sticky = true)
    fun melvaVoTimezoneError(stub: ReservedStub?) {
        val p = SGMaterialAlertDialogFragment.DialogParams().run {
            title = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
            message = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
            positiveText = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
            negativeText = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
            listener = object : SGMaterialAlertDialogFragment.ActionListener() {
                override fun onPositive() {
                    // Only the positive button has behaviour. ACTION_DATE_SETTINGS opens the
                    // system date and time settings.
                    view?.startActivityFromIntent(Intent(android.provider.Settings.ACTION_DATE_SETTINGS))
                }
            }
            this
        }
        view?.showAlertDialog(p)
        // Called straight after the dialog is shown, not from its buttons, so the session locks
        // whatever the user picks.
        eventBusProvider.onSessionLock()
    }

    /** Posts the latest payment request waiting for the user's approval, if there is one. */
    suspend fun fetchPendingPaymentRequests() {
        // Any Exception, including one thrown by post, is logged to crashlyticsProvider and
        // swallowed, so callers never see the failure.
        try {
            paymentRequestsProvider.getLatestPaymentRequest()?.let {
                eventBusProvider.post(PaymentRequestAuthEvent(it))
            }
        } catch (e: Exception) {
            crashlyticsProvider.logError(e)
        }
    }

    /**
     * Posts NavActionSelectedEvent only when the id changes. Setting the same id twice posts once.
     */
    internal fun setCurrentNavAction(id: String) {
        if (currentNavActionId != id) {
            currentNavActionId = id
            val event = NavActionSelectedEvent(id)
            eventBusProvider.post(event)
        }
    }

    /**
     * Selects the first FenleToNavMenuItemModel whose action id matches, calls onSessionRefresh
     * and returns. Example: for items [header, home, payments] and "payments", index 2 is
     * selected. With no match, nothing is selected and no refresh is triggered.
     */
    fun selectNavMenuItem(navActionId: String) {
        val navActions = fenleToNavMenuProvider
        navActions.getMenuItems(null).forEachIndexed { index, model ->
            if (model is FenleToNavMenuItemModel<*> && model.action?.navActionId == navActionId) {
                navActions.setSelectedIndex(index)
                eventBusProvider.onSessionRefresh()
                return
            }
        }
    }

    companion object {

        /**
         * getString with a default returns defaultValue for a null or non-String value, so the !!
         * below cannot fail.
         */
        internal fun retrieveBundleStringExtra(sgvBundle: Bundle, key: String, defaultValue: String): String {
            return if (sgvBundle.containsKey(key)) {
                val value = sgvBundle.getString(key, defaultValue)
                val logger = Logger.instance
                logger.tag("FenleToViewLogic")
                logger.info("retrieveBundleStringExtra: Found $key=$value")
                value!!
            } else {
                defaultValue
            }
        }

        /**
         * A key that is present but holds a non-Boolean value still yields defaultValue.
         */
        internal fun retrieveBundleBooleanExtra(sgvBundle: Bundle, key: String, defaultValue: Boolean): Boolean {
            return if (sgvBundle.containsKey(key)) {
                val value = sgvBundle.getBoolean(key, defaultValue)
                val logger = Logger.instance
                logger.tag("FenleToViewLogic")
                logger.info("retrieveBundleBooleanExtra: Found $key=$value")
                value
            } else {
                defaultValue
            }
        }
    }

    /**
     * The presenter reaches this only through its nullable view, so an implementation receives no
     * calls while it is not attached.
     */
    interface FenleToView {

        fun startActivityFromIntent(intent: Intent)

        /**
         * The parameter order is (requestCode, intent), the reverse of the activityResultContract
         * pair.
         */
        fun startActivityForResult(requestCode: Int, intent: Intent)

        fun showFragment(replacement: Fragment, shouldAnimate: Boolean)

        fun showDialogFragment(fragment: DialogFragment)

        fun showAlertDialog(params: SGMaterialAlertDialogFragment.DialogParams)

        fun showLogoutPrompt(message: String)

        fun showStatusMessage(statusMessage: String)

        fun closeNavDrawer()

        fun showThreeFieldMessage(title: String, message: String, buttonTitle: String)

        fun hideKeyboard()

        fun setNavDrawerEnabled(enabled: Boolean)
    }
}
