/*
 * Drives the contact screen by rebuilding its cell list from cellRepository into an observable
 * list, and by running a second-factor check whose failures become dialogs or a finish event.
 * Rebuilds go through ViewLogicSourceFunction after a session event or an account reload. The
 * check runs in a coroutine on the main dispatcher, tied to a job that disconnect cancels along
 * with the presenter's subscriptions. Dialogs are built as DialogParams and handed to the view
 * through ViewLogicCallbacks, with listener objects that hold this view logic. Feedback taps are
 * also recorded as analytics events.
 */
package app.dialogs

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import javax.inject.Inject
import presenter.BasePresenter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import accounts3.AccountRepository
import app.devices.view.FraudGuard
import app.events2.ActivityFinishEvent
import app.android.AndroidFacade
import app.logging3.MessageLogger
import analytics.AnalyticsEvent
import app.logging5.EventLogger
import app.navigation.cells.CellSectionSource
import app.ralvoria.SecureMessageStore
import app.session4.SessionStateListener
import logging.Logger

class ContactUsViewLogic @Inject constructor(

        context: Context,
        val cellRepository: CellSectionSource,
        val logger: MessageLogger,
        val accountRepository: AccountRepository,
        @JvmField val eventBus: SessionStateListener,
        val analytics: EventLogger,
        val messagesCache: SecureMessageStore,
        private val secondFactorService: FraudGuard,
        val intentFactory: AndroidFacade

) : BasePresenter<ContactUsViewLogic.ViewLogicCallbacks>(context, ViewLogicCallbacks::class.java) {
    /**
     * The list the screen binds to. Each rebuild clears it and refills it in place, so observers
     * keep the same list object.
     */
    @JvmField val cellsHolder = CellsHolder()

    /** Where the screen was opened from, the source its analytics events report (the sidebar menu by default). */
    var entryPoint = alrimex.ContactEntryPoint.SIDEBAR_MENU

    /** Tracks the calls and web links opened from the screen. */
    val contactTracker = alrimex.ContactTracker(analytics)
    /**
     * The last list returned by cellRepository. It stays null until the first rebuild.
     */
    var cells: List<SGCellModel>? = null
    /**
     * The screen adds its event sources here; observers get it as read-only LiveData through
     * eventsWrapper.
     */
    val mediator = MediatorLiveData<Void>()
    /**
     * Exposes the mediator only as read-only LiveData, so observers cannot add sources.
     */
    val eventsWrapper = Events(mediator)
    /**
     * Parent of every coroutine launched in coroutineScope. Cancelling it stops a second-factor
     * check that is still running.
     */
    private val job: Job = Job()

    /**
     * Dispatchers.Main keeps the view calls inside launched blocks on the main thread.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Once job is cancelled, any later launch on coroutineScope is cancelled at once, so no dialog
     * is shown for a disconnected screen.
     */
    override fun disconnect() {
        clearSubscriptions()
        job.cancel()
    }

    data class Events(val unreadCountMediator: LiveData<Void>)

    /**
     * Returns immediately and runs the check in coroutineScope. A passed check shows nothing. Only
     * FraudAlertException ends the screen without a dialog, and FraudCheckFailedException is the
     * only branch that also logs analytics.
     */
    fun doSecondFactorAuthentication() {
        coroutineScope.launch {
            // Each second-factor failure is mapped to its own dialog or event
            try {
                // A false result shows the same title and message as the generic Exception branch
                // at the end.
                if (!secondFactorService.isSecondFactorPassed()) {
                    showErrorDialog(
                            this@ContactUsViewLogic,
                            context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title),
                            context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message),
                            false
                    )
                }
            } catch (e: FraudGuard.FraudServiceException) {
                // This is the only showErrorDialog call that passes true as the last argument.
                showErrorDialog(
                        this@ContactUsViewLogic,
                        context.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title),
                        context.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message),
                        true
                )
            } catch (e: FraudGuard.FraudAlertException) {
                // Posts ActivityFinishEvent(true) on the session event bus instead of showing a
                // dialog.
                eventBus.post(ActivityFinishEvent(true))
            } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
                showErrorDialog(
                        this@ContactUsViewLogic,
                        context.getString(R.string.NoInternetConnection_Title),
                        context.getString(R.string.NoInternetConnection_Message),
                        false
                )
            } catch (e: FraudGuard.DeviceBlockedException) {
                // Time-zone failure offers two choices, update or later, handled by
                // OpenDateSettingsAction, rather than the single-button error dialog.
                val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
                dialogParams.cancelable = false
                dialogParams.title = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
                dialogParams.message = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
                dialogParams.positiveText = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
                dialogParams.negativeText = context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)
                dialogParams.listener = OpenDateSettingsAction(this@ContactUsViewLogic)
                view.showDialog(dialogParams)
            } catch (e: FraudGuard.FraudCheckFailedException) {
                // Records the blocked action under "ShowContactUsScreen" before the cool-down
                // dialog is shown.
                FraudGuard.FraudEventLogger.logBlockedAction(analytics, "ShowContactUsScreen")
                val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
                dialogParams.cancelable = false
                dialogParams.title = context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
                dialogParams.message = context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
                dialogParams.positiveText = context.getString(R.string.SecondFactorAuthenticationError_DialogButton)
                // This dialog has only a positive button, and its listener is DismissAction rather
                // than BooleanToggleAction.
                dialogParams.listener = DismissAction(this@ContactUsViewLogic)
                view.showDialog(dialogParams)
            } catch (e: CancellationException) {
                // Rethrown so that cancellation from disconnect is not caught by the Exception
                // branch below, which would otherwise show an error dialog.
                throw e
            } catch (e: Exception) {
                // Any other failure is treated like a failed check and shows the same generic
                // dialog.
                showErrorDialog(
                        this@ContactUsViewLogic,
                        context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title),
                        context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Message),
                        false
                )
            }
        }
    }

    /** A session event (such as a new unread count) came in: the cells are built again. */
    fun handleEvent(event: Any?) {
        ViewLogicSourceFunction(this).invoke(0)
    }

    /** Asks the session to load the accounts again, then builds the cells again from it. */
    fun loadAccounts() {
        accountRepository.reloadAll()
        ViewLogicSourceFunction(this).invoke(0)
    }

    fun trackFeedbackTapped(isHomeScreen: Boolean) {
        // The source depends only on the argument, not on entryPoint. For example, true gives
        // "HomeScreen" in both the debug line and the event data.
        val source = if (isHomeScreen) "HomeScreen" else "SidebarMenu"
        Logger.tag("Contact Analytics")
        Logger.logDebug("ContactScreen:TappedOnFeedback: { 'source': '$source' }")
        val builder = AnalyticsEvent.Builder()
        builder.setId("ContactScreen:TappedOnFeedback")
        builder.putData("source", source)
        // The event is built against analytics, the same EventLogger that contactTracker was
        // given.
        builder.build(analytics)
    }

    class CellsHolder {
        @JvmField
        val cells = ObservableArrayList<SGCellModel>()
    }

    /**
     * Adapts a lambda to a LiveData Observer and forwards each value to it unchanged.
     */
    internal class ViewLogicObserver(private val onChange: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            onChange(value)
        }
    }

    companion object {
        /**
         * Every dialog built here is non-cancelable and has one button with the shared button
         * text. isDialogCancelable reaches only BooleanToggleAction, together with the view logic.
         */
        private fun showErrorDialog(viewLogic: ContactUsViewLogic, title: String, message: String, isDialogCancelable: Boolean) {
            val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
            dialogParams.cancelable = false
            dialogParams.title = title
            dialogParams.message = message
            dialogParams.positiveText = viewLogic.context.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            dialogParams.listener = BooleanToggleAction(isDialogCancelable, viewLogic)
            viewLogic.view.showDialog(dialogParams)
        }
    }

    /**
     * The view contract. Its class is passed to BasePresenter, and view calls in this code go
     * through it.
     */
    interface ViewLogicCallbacks {
        /**
         * ContactUsIntentRunnable calls this when it runs.
         */
        fun startIntent(intent: Intent)

        /**
         * Every error path in doSecondFactorAuthentication ends here, either directly or through
         * showErrorDialog.
         */
        fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams)

        /** Shows a short message (the screen's title) in the host. */
        fun showMessage(message: String)

        fun showUrl(url: String)
    }

}
