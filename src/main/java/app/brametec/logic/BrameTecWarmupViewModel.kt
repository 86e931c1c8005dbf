/*
 * Runs the checks that come before a custom tab is opened, and reports each outcome as a one-shot
 * event. beginSecondFactorAuthentication launches a coroutine on the main dispatcher that calls
 * isSecondFactorPassed. A pass fires customTabPreLaunch. A failure or any thrown exception builds
 * DialogParams for an error dialog, or posts an ActivityFinishEvent on the event bus. Observers
 * read these events through the read-only Events bundle. Dialog listeners feed back into
 * finishActivity, launchIntent or the event bus. All coroutines belong to one Job that onCleared
 * cancels.
 */
package app.brametec.logic

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.android.AndroidFacade as FrameworkClassFactory
import app.brametec.BrameTecProvider
import app.coroutines3.DispatcherProvider as CoroutineDispatcherProvider
import app.util2.AppUtils.Companion.createCoroutineScope
import app.events2.ActivityFinishEvent
import logging.Logger
import app.logging5.EventLogger
import app.devices.view.FraudGuard as SecondFactorAuthProvider
import app.playback.PlaybackTimer as SessionTimeoutManager
import app.session4.EventBusProvider
import kotlinx.coroutines.Job
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class BrameTecWarmupViewModel(
    val app: Application,
    val androidFrameworkClassFactory: FrameworkClassFactory,
    private val secondFactorAuthenticationProvider: SecondFactorAuthProvider,
    private val eventBusProvider: EventBusProvider,
    val brameTecProvider: BrameTecProvider,
    val sessionTimeoutManager: SessionTimeoutManager,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val eventLoggerProvider: EventLogger,
) : AndroidViewModel(app) {

    /**
     * Void-typed events carry no data; they are fired by assigning null, since only the emission
     * matters.
     */
    val showCustomTab = SingleLiveEvent<CustomTabsIntent>()
    val showErrorDialog = SingleLiveEvent<DialogParams>()
    /**
     * Private, so observers can reach it only through events.showTimezoneErrorDialog.
     */
    private val showTimezoneErrorDialog = SingleLiveEvent<DialogParams>()
    val customTabPreLaunch = SingleLiveEvent<Void>()
    private val launchIntent = SingleLiveEvent<Intent>()
    @JvmField val finishActivity = SingleLiveEvent<Void>()

    /** Signalled when the user comes back from the custom tab: the warm-up screen then ends. */
    val customTabClosed: SingleLiveEvent<Void> get() = finishActivity

    /**
     * Each call to the showErrorDialog helper replaces this and also attaches it to that dialog's
     * params. The fraud cool-down dialog uses its own listener and leaves this unchanged.
     */
    var errorDialogListener: ActionListener? = null
    /**
     * Used only by the time-zone dialog. Either button finishes the activity. The positive button
     * first publishes an intent for the system date settings screen.
     */
    val timezoneDialogListener: ActionListener = object : ActionListener() {
        override fun onNegative() {
            finishActivity.value = null
        }

        override fun onPositive() {
            val intent = androidFrameworkClassFactory.newEmptyIntent()
            intent.action = Settings.ACTION_DATE_SETTINGS
            // Set before finishActivity, because LiveData setValue delivers to active observers at
            // once, so the settings intent goes out before the finish request.
            launchIntent.value = intent
            finishActivity.value = null
        }
    }

    /**
     * Starts at DEFAULT_SESSION_TIMEOUT, which is 20 minutes, or 1,200,000 ms.
     */
    var sessionTimeoutMillis = DEFAULT_SESSION_TIMEOUT
    lateinit var customTabUrl: String
    var isCustomTabLaunched = false
    /**
     * Parent of every coroutine started in coroutineScope, so cancelling it in onCleared stops any
     * check still running.
     */
    private val coroutineScopeJob = Job()
    val coroutineScope =
        createCoroutineScope(coroutineDispatcherProvider.getMainDispatcher() + coroutineScopeJob)

    override fun onCleared() {
        coroutineScopeJob.cancel()
        super.onCleared()
    }

    /**
     * Property initializers run in declaration order, so this must stay below the event fields it
     * wraps, or it would capture nulls.
     */
    val events = Events(
        showCustomTab, showErrorDialog, showTimezoneErrorDialog, customTabPreLaunch,
        launchIntent, finishActivity
    )

    /**
     * The pre-launch event fires only when isSecondFactorPassed() returns true. Otherwise the
     * soft-token error dialog is shown, and dismissing it finishes the activity.
     */
    private suspend fun checkMelvaVoStatus() {
        // Exceptions from this suspend call are not caught here; they reach the catch blocks in
        // beginSecondFactorAuthentication.
        if (!secondFactorAuthenticationProvider.isSecondFactorPassed()) {
            showErrorDialog(
                R.string.SecondFactorAuthenticationError_MelvaVoError_Title,
                R.string.SecondFactorAuthenticationError_MelvaVoError_Message, false
            )
        } else {
            customTabPreLaunch.value = null
        }
    }

    /**
     * Builds a non-cancelable dialog with one positive button. shouldRestart picks what that
     * button does: true posts ActivityFinishEvent(false) on the event bus, false finishes only
     * this activity. For example, FraudServiceException passes true, so its dialog posts the bus
     * event.
     */
    private fun showErrorDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        shouldRestart: Boolean,
    ) {
        val dialogParams = DialogParams()
        dialogParams.cancelable = false
        dialogParams.title = app.getString(title)
        dialogParams.message = app.getString(message)
        dialogParams.positiveText =
            app.getString(R.string.SecondFactorAuthenticationError_DialogButton)

        errorDialogListener = object : ActionListener() {
            override fun onPositive() {
                if (shouldRestart) {
                    eventBusProvider.post(ActivityFinishEvent(false))
                } else {
                    finishActivity.value = null
                }
            }
        }
        dialogParams.listener = errorDialogListener

        showErrorDialog.value = dialogParams
    }

    /**
     * Each failure type gets its own response. The final Exception clause catches anything else,
     * so no failure leaves the screen without a dialog.
     */
    fun beginSecondFactorAuthentication() {
        coroutineScope.launch {

            try {

                checkMelvaVoStatus()
            } catch (e: SecondFactorAuthProvider.FraudServiceException) {

                showErrorDialog(
                    R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title,
                    R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message, true
                )
            } catch (e: SecondFactorAuthProvider.FraudAlertException) {
                // FraudAlertException shows no dialog; it posts ActivityFinishEvent(true) straight
                // away.
                eventBusProvider.post(ActivityFinishEvent(true))
            } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
                showErrorDialog(
                    R.string.NoInternetConnection_Title, R.string.NoInternetConnection_Message, false
                )
            } catch (e: SecondFactorAuthProvider.DeviceBlockedException) {

                // DeviceBlockedException gets a two-button dialog wired to timezoneDialogListener.
                // It is sent on showTimezoneErrorDialog, not showErrorDialog.
                val dialogParams = DialogParams()
                dialogParams.cancelable = false
                dialogParams.title =
                    app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
                dialogParams.message =
                    app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
                dialogParams.positiveText =
                    app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
                dialogParams.negativeText =
                    app.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)

                dialogParams.listener = timezoneDialogListener
                showTimezoneErrorDialog.value = dialogParams
            } catch (e: SecondFactorAuthProvider.FraudCheckFailedException) {

                // Records the blocked action under the name "ShowChromeWebView" before the dialog
                // is built.
                SecondFactorAuthProvider.FraudEventLogger.logBlockedAction(eventLoggerProvider, "ShowChromeWebView")

                val dialogParams = DialogParams()
                dialogParams.cancelable = false
                dialogParams.title =
                    app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
                dialogParams.message =
                    app.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
                dialogParams.positiveText =
                    app.getString(R.string.SecondFactorAuthenticationError_DialogButton)

                // The listener is given this view model rather than errorDialogListener, so
                // errorDialogListener is not updated for this dialog.
                dialogParams.listener = DismissIncompatibleBrowserAction(this@BrameTecWarmupViewModel)
                showErrorDialog.value = dialogParams
            } catch (ex: Exception) {

                // Logs the exception with customTabUrl, then shows the same dialog as a failed
                // isSecondFactorPassed check.
                Logger.error(ex, "Unable to launch the custom tab for url '$customTabUrl'")
                showErrorDialog(
                    R.string.SecondFactorAuthenticationError_MelvaVoError_Title,
                    R.string.SecondFactorAuthenticationError_MelvaVoError_Message, false
                )
            }
        }
    }

    /**
     * Exposes the events as LiveData, whose setValue is not public, so holders of Events can
     * observe but not emit.
     */
    data class Events(
        val showCustomTab: LiveData<CustomTabsIntent>,
        val showErrorDialog: LiveData<DialogParams>,
        val showTimezoneErrorDialog: LiveData<DialogParams>,
        val customTabPreLaunch: LiveData<Void>,
        val launchIntent: LiveData<Intent>,
        val finishActivity: LiveData<Void>,
    )

    companion object {
        private val DEFAULT_SESSION_TIMEOUT: Long = TimeUnit.MINUTES.toMillis(20)
    }

}
