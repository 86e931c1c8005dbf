/*
 * Runs a fixed series of start-up steps in onComplete, and runs none of them when the session is
 * not valid. A few steps run at once on the calling thread: flushing analytics, saving the
 * notification channel, fetching the push token and updating the registered device. Others depend
 * on feature flags or session fields, such as the Intercom login, survey key cleanup and clearing
 * the atomic feed. Two coroutine scopes run the slower work: the unread secure-message count and
 * the balloon-payment preference. onComplete returns without waiting for either one.
 */
package app.fenleto.navmenu

import android.content.Context
import app.analytics5.DynatraceConfigurationProvider
import app.account.AccountFilters
import app.logging3.ErrorLogger
import app.logging3.MessageLogger
import app.navigation.stub.ReservedStub
import app.prefs.PreferenceStore
import app.ralvoria.SecureMessageRepository
import app.session4.SessionStateListener
import app.events2.FenleToNavMenuRefreshEvent
import app.integrity.RegisteredDevicesProvider
import atomic.NavigationSource
import accounts3.AccountRepository
import callbacks.CompletionCallback
import app.launchdarkly.LaunchDarklyProvider
import kotlinx.coroutines.Job
import intercom.api.IntercomSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import notifications.subscriptions.NotificationPreferences
import push.token.PushTokenRegistrar
import logging.Logger
import nz.co.belretro.droidbanking.features.accounts.businessloan.services.BusinessLendingService as BusinessLendingPreferencesService
import releasecontrol.ReleaseControlProvider
import app.coroutines3.DefaultDispatcherProvider

class PersonalFenleToInitialisedProvider(
    private val context: Context,
    private val sessionProvider: AccountRepository,
    private val accountBalances: IAccountBalancesProvider,
    private val analyticsProvider: MessageLogger,
    private val alroLiaProvider: SecureMessageRepository,
    private val eventBusProvider: SessionStateListener,
    private val preferences: PreferenceStore,
    private val intercomProvider: IntercomSessionManager,
    private val notifications: NotificationPreferences,
    private val appInit: PushTokenRegistrar,
    dispatcherProvider: DefaultDispatcherProvider,
    private val surveys: DynatraceConfigurationProvider,
    private val releaseControl: RegisteredDevicesProvider,
    private val releaseControlProvider: ReleaseControlProvider,
    private val businessLendingPreferencesService: BusinessLendingPreferencesService,
    private val atomicProvider: NavigationSource,
    private val crashlyticsProvider: ErrorLogger,
    private val launchDarklyProvider: LaunchDarklyProvider
) : CompletionCallback {

    /**
     * Each scope has its own Job, so cancelling one leaves the other's coroutines running. Both
     * start on the main dispatcher, so only suspending calls keep the work off the main thread.
     */
    private val scope = app.util2.AppUtils.createCoroutineScope(
        Dispatchers.Main + Job()
    )
    private val backgroundScope = app.util2.AppUtils.createCoroutineScope(
        Dispatchers.Main + Job()
    )
    override fun onComplete() {

        // With an invalid session onComplete returns here, so no analytics flush, channel save,
        // token fetch or device update happens.
        if (sessionProvider.isSessionValid== false)
            return


        // The balloon-payment load starts only when anyPending is true for the current account
        // list. It runs in the background, and the remaining steps do not wait for it.
        if (AccountFilters.anyPending(sessionProvider.currentAccountList)) {
            Logger.logger.info("PersonalFenleToInitialisedProvider: We have at least one business loan account, loading the balloon payment preference")
            launchBusinessLoansBalloonPaymentAlertClosedNotification()
        }

        accountBalances.getViewMode().name
        analyticsProvider.flush()


        // The default notification channel's ID, name and description all come from string
        // resources.
        notifications.saveSubscription(
            context.getString(R.string.Notification_DefaultChannelID),
            context.getString(R.string.Notification_DefaultChannel),
            context.getString(R.string.Notification_DefaultChannelDescription)
        )


        if (sessionProvider.isSessionValid) {


            // The refresh event sits in finally, so the nav menu is told to refresh whether the
            // unread-count fetch succeeds or throws. A failure is only logged.
            scope.launch {
                try {
                    alroLiaProvider.fetchUnreadCount()
                } catch(e: Exception) {
                    Logger.logger.error(e)
                } finally {
                    eventBusProvider.post(FenleToNavMenuRefreshEvent())
                }
            }
        }

        // The two survey invitation keys are cleared only while bannerResult is null. Otherwise
        // their stored values are kept.
        if (sessionProvider.isSessionValid && sessionProvider.bannerResult == null) {
            preferences.removeKey(PersonalSharedPreferenceKey.SURVEY_INVITATION_SHOWN)
            preferences.removeKey(PersonalSharedPreferenceKey.SURVEY_INVITATION_COUNT)
        }

        if (sessionProvider.isSessionValid) {
            // Intercom starts only when a chat identity exists and its flag is on. The identity's code
            // and label are passed to loginUser.
            sessionProvider.chatIdentity?.also {
                if (launchDarklyProvider.isEnabled(BooleanFlag.INTERCOM_ENABLED)) {
                    intercomProvider.initialize()
                    intercomProvider.loginUser(it.code, it.label)
                }
            }

            // The survey configuration uses userName for every valid session, even when there is
            // no chat identity or Intercom is switched off.
            surveys.configure(sessionProvider.userName)
        }

        // The atomic feed is cleared only when both the flag and the session check pass.
        if (launchDarklyProvider.isEnabled(BooleanFlag.ATOMIC_FEED_ENABLED) && sessionProvider.isSessionValid) {
            atomicProvider.clear()
        }

        // The push token is fetched for every valid session, with no flag check.
        appInit.fetchToken()

        // ReservedStub is sent only when the second factor has not passed and the device clock is out of sync.
        if (!sessionProvider.isSecondFactorPassed && sessionProvider.isDeviceClockOutOfSync) {
            eventBusProvider.post(ReservedStub())
        }

        // This is the last step. It runs for every valid session, including one that posted
        // ReservedStub.
        releaseControl.updateRegisteredDeviceOnOsChange()
    }


    /**
     * Loads the balloon-payment alert date and stores it in the session through setStartDate. A
     * null data body stores null. Any exception is logged and also sent to logError, and it never
     * reaches onComplete.
     */
    private fun launchBusinessLoansBalloonPaymentAlertClosedNotification() {
        Logger.logger.info("PersonalFenleToInitialisedProvider: launchBusinessLoansBalloonPaymentAlertClosedNotification")
        backgroundScope.launch {
            try {
                val dto = businessLendingPreferencesService.fetchBalloonPaymentAlertClosed().data
                sessionProvider.setStartDate(dto?.balloonPaymentAlertClosed)

                Logger.logger.info("PersonalFenleToInitialisedProvider: launchBusinessLoansBalloonPaymentAlertClosedNotification success: balloonPaymentAlertClosedDate=${sessionProvider.lastRefreshDateTime}")
            } catch (e: Exception) {
                Logger.logger.error(
                    e,
                    "PersonalFenleToInitialisedProvider: launchBusinessLoansBalloonPaymentAlertClosedNotification error ${e::class.java.name}:${e.message}"
                )
                crashlyticsProvider.logError(e)
            }
        }
    }


}
