/*
 * Drives a form shown in a WebView: the fragment passes page messages and back or home presses
 * here, and this presenter answers through the CustomWwwFormView calls and the bound
 * ObservableState fields. applyCookies puts session cookies into the WebView cookie manager before
 * loading the URL, and injectCsrfToken writes the current token into the page. The hasChanges,
 * saveEnabled and submitted flags decide in confirmExit whether leaving shows a save dialog, logs
 * a close event or does nothing. Alerts with request code 667 come back through onEvent, which
 * stops the session or closes the form, and disconnect detaches the view and cancels all
 * coroutines in scope.
 */
package nz.co.belretro.droidbanking.features.customwwwform.logic

import analytics.AnalyticsEvent.EventBuilder
import app.logging5.EventLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.screen.ScreenActions
import app.config.AppConfig
import dialog.wwwform.StabilityMarker
import app.session4.SessionStateListener
import java.net.HttpCookie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import app.network3.CookieStorage
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.ui.widgets.BNZMaterialAlertDialogFragment.AlertDialogEvent
import presenter.BasePresenter
import app.secondfactor.SecondFactorAuthenticationProvider
import accounts3.AccountRepository
import org.greenrobot.eventbus.Subscribe

/**
 * Presenter keeping the form's state between page messages; reactions to page messages are open
 * for subclasses, while handleBack, handleHome and confirmExit are not.
 */
@Suppress("TooManyFunctions", "LargeClass")
@StabilityInferred(parameters = 0)
open class CustomWwwFormViewLogic(
    @JvmField val eventLoggerProvider: EventLogger,
    @JvmField val eventBusProvider: SessionStateListener,
    @JvmField val buildUtilsProvider: ScreenActions,
    @JvmField val sessionProvider: AccountRepository,
    @JvmField val cookieStoreProvider: CookieStorage,
    @JvmField val cookieSettings: StabilityMarker,
    draftStore: SecondFactorAuthenticationProvider,
    @JvmField val configurationProvider: AppConfig,
    @JvmField val context: Context,
) : BasePresenter<CustomWwwFormViewLogic.CustomWwwFormView>(CustomWwwFormView::class.java), LifecycleObserver, SessionStateListener.SessionHandle {

    @JvmField
    val draftStore: SecondFactorAuthenticationProvider = draftStore

    @JvmField
    val job: Job = SupervisorJob()

    @JvmField
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Every visible effect of the presenter goes through these calls on view.
     */
    interface CustomWwwFormView {
        fun loadUrl(url: String)
        fun evaluateScript(script: String)
        fun postUrl(title: String)
        fun startActivityForResult(intent: Intent)
        fun startActivity(intent: Intent)
        fun setTitle(title: String)
        fun notifySuccess(resultCode: Int, message: String?)
        fun notifySuccessAndClose(resultCode: Int, message: String?)
        fun closeForm()
        fun showContent()
        // The request code comes back in AlertDialogEvent; onEvent acts only on 667.
        fun showAlert(
            requestCode: Int,
            title: String,
            message: String,
        )

        fun showDialog(config: DialogParams)
        fun hideProgress()
        fun onFileChooserResult(
            filePathCallback: ValueCallback<Array<Uri>>,
            resultCode: Int,
            data: Intent?,
        )
    }

    @JvmField
    val observableState = ObservableState()

    @JvmField
    var saveEnabled: Boolean = false

    @JvmField
    var unusedFlag: Boolean = false

    @JvmField
    var hasChanges: Boolean = false

    @JvmField
    var fromEventBus: Boolean = false

    @JvmField
    var submitted: Boolean = false

    @JvmField
    var submitSuccess: Boolean = false

    @JvmField
    var formName: String? = null

    @JvmField
    var draftId: String? = null

    @JvmField
    var draftTile: Boolean = false

    @JvmField
    var analyticsName: String? = null

    /**
     * Stays -1 until set, and is passed unchanged to notifySuccess or notifySuccessAndClose.
     */
    @JvmField
    var requestCode = -1

    @JvmField
    var message: String? = null

    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** True when the form's start URL is a "/goto" link. */
    @JvmField
    var isGotoUrl: Boolean = false

    final override fun disconnect() {
        // Once the job is cancelled, any coroutine later launched in scope is cancelled at once,
        // so the presenter is not reused after this.
        detachView()
        job.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun lifeCycleEventOnPause() {
        // Registered as a session handle only while paused; lifecycleEventOnResume removes it, so
        // the two run in lifecycle order.
        eventBusProvider.addHandle(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lifecycleEventOnResume() {
        eventBusProvider.removeHandle(this)
    }

    @Subscribe
    fun onEvent(event: AlertDialogEvent) {
        // Attached and Dismissed events are skipped, so only another action on a 667 alert, the
        // load-failure one, gets through; 668 alerts never reach this branch.
        if (event.action != AlertDialogEvent.Action.Attached && event.action != AlertDialogEvent.Action.Dismissed && event.requestCode == DIALOG_BACK_BUTTON_REQUEST) {
            if (fromEventBus) {
                eventBusProvider.onSessionStop()
            } else {
                view.closeForm()
            }
        }
    }

    open fun showPostFailed() {
        // Log analytics
        EventBuilder().apply {
            setId(getFormName())
            putData("Custom form post", "Fail")
        }.build(eventLoggerProvider)
        // Uses 668, which onEvent ignores, so closing this alert leaves the form open.
        view.showAlert(
            POST_DIALOG_BACK_BUTTON_REQUEST,
            context.getString(R.string.CustomWwwForm_PostFailed),
            context.getString(R.string.Close),
        )
    }

    open fun onPostSuccess() {
        // Example: submitSuccess true hides progress, shows content and calls notifySuccess with
        // the form still open; false hands both values to notifySuccessAndClose instead.
        if (submitSuccess) {
            observableState.submitSuccess.set(true)
            view.hideProgress()
            view.showContent()
            view.notifySuccess(requestCode, message)
        } else {
            view.notifySuccessAndClose(requestCode, message)
        }
        // Log analytics
        EventBuilder().apply {
            setId(getFormName())
            putData("Custom form post", "Success")
        }.build(eventLoggerProvider)

        formName?.let {
            EventBuilder().apply {
                setId("customForm:close")
                putData("formName", it)
                putData("submitted", "true")
                putData("draftTile", draftTile.toString())
            }.build(eventLoggerProvider)
        }
        // With hasChanges cleared and submitted set, a later back or home neither asks to save nor
        // logs another close.
        hasChanges = false
        submitted = true
    }

    // The page's messages (WebFormJavascriptBridge), passed on by the fragment on the main thread.

    /** The user changed the form: leaving now asks to save first (confirmExit). */
    open fun onFormChanged() {
        // confirmExit reads only the plain field; the observable copy feeds bound views.
        hasChanges = true
        observableState.hasChanges.set(true)
    }

    open fun onPostFailed() = showPostFailed()

    /** The form's own cancel: leaves like back does, asking to save first when there are changes. */
    open fun onFormCancelled() {
        // confirmExit returns true when it has shown the save dialog, whose buttons then decide;
        // otherwise the form closes now.
        if (!confirmExit()) {
            view.closeForm()
        }
    }

    /** The draft asked for by the save dialog was saved, so the form closes. */
    open fun onSaveSuccess() {
        EventBuilder().apply {
            setId(getFormName())
            putData("Custom form save", "Success")
        }.build(eventLoggerProvider)
        // The close event still reports submitted as false, since saving a draft is not a post.
        logFormClosed()
        view.closeForm()
    }

    /** The draft could not be saved; the form stays open with its changes. */
    open fun onSaveFailed() {
        EventBuilder().apply {
            setId(getFormName())
            putData("Custom form save", "Fail")
        }.build(eventLoggerProvider)
        // Marking changes again undoes what the dialog's positive button cleared, so the next exit
        // asks to save once more.
        hasChanges = true
        observableState.hasChanges.set(true)
        view.showAlert(POST_DIALOG_BACK_BUTTON_REQUEST, context.getString(R.string.CustomWwwForm_FailedMessage), context.getString(R.string.Close))
    }

    /** The page could not load the form: as a failed page load, the alert closes the form. */
    open fun onLoadFailed() {
        EventBuilder().apply {
            setId(getFormName())
            putData("Custom form load", "Fail")
        }.build(eventLoggerProvider)
        observableState.progressVisible.set(false)
        observableState.webViewVisible.set(true)
        // The same visibility switch as onLoadSuccess runs first, so the spinner is gone behind
        // the alert; code 667 routes the alert's action to onEvent.
        view.showAlert(DIALOG_BACK_BUTTON_REQUEST, context.getString(R.string.CustomWwwForm_FailedMessage), context.getString(R.string.Close))
    }

    open fun onLoadSuccess() {
        observableState.progressVisible.set(false)
        observableState.webViewVisible.set(true)
    }

    @Suppress("RedundantModalityModifier")
    open fun getFormName(): String = analyticsName ?: "CustomWwwForm"

    @Suppress("RedundantModalityModifier")
    open fun getTitle(): String = context.getString(R.string.CustomWwwForm_Title)

    fun injectCsrfToken() {
        // The token goes inside single quotes as a page global; for a token abc the script is
        // window.__mibcsrftoken = 'abc';.
        view.evaluateScript(String.format("window.__mibcsrftoken = '%s';", sessionProvider.getCurrentToken()))
    }

    fun logFormClosed() {
        // Unlike the close event in onPostSuccess, this one carries draftId and reports submitted
        // as false.
        formName?.let { formKey ->
            EventBuilder().apply {
                setId("customForm:close")
                putData("formName", formKey)
                putData("draftId", draftId)
                putData("submitted", "false")
                putData("draftTile", draftTile.toString())
            }.build(eventLoggerProvider)
        }
    }

    class ObservableState {
        /** The progress bar shows while the page loads, the web view once it has loaded. */
        @JvmField val progressVisible: ObservableField<Boolean> = ObservableField()

        @JvmField val webViewVisible: ObservableField<Boolean> = ObservableField()

        @JvmField val saveEnabled: ObservableField<Boolean> = ObservableField()

        @JvmField val hasChanges: ObservableField<Boolean> = ObservableField()

        @JvmField val submitSuccess: ObservableField<Boolean> = ObservableField()
    }

    fun handleBack(): Boolean {
        EventBuilder().apply {
            setId(getFormName())
            putData("Custom form exit", "Back")
        }.build(eventLoggerProvider)
        // True when no save dialog was shown; false when the dialog is up and its buttons will
        // finish the exit.
        return !confirmExit()
    }

    fun handleHome(): Boolean {
        EventBuilder().apply {
            setId(getFormName())
            putData("Custom form exit", "Home")
        }.build(eventLoggerProvider)
        return !confirmExit()
    }

    /**
     * Returns at once, before any button is pressed. Example: saveEnabled and hasChanges both true
     * shows the dialog and returns true; saveEnabled false on an unsubmitted form logs a close and
     * returns false; after a successful post it returns false with no log.
     */
    fun confirmExit(): Boolean = when {
        // Show dialog if save is enabled and there are changes
        saveEnabled && hasChanges -> {
            view.showDialog(DialogParams().apply {
                title = context.getString(R.string.CustomWwwForm_SaveConfirmDialog_Title)
                message = context.getString(R.string.CustomWwwForm_SaveConfirmDialog_Message)
                positiveText = context.getString(R.string.CustomWwwForm_SaveConfirmDialog_PositiveButtonTitle)
                negativeText = context.getString(R.string.CustomWwwForm_SaveConfirmDialog_NegativeButtonTitle)
                neutralText = context.getString(R.string.CustomWwwForm_SaveConfirmDialog_NeutralButtonTitle)
                listener = object : ActionListener() {
                    // Save does not close: it clears the change flags and sends SAVE_REQUESTED to
                    // the page, whose answer arrives as onSaveSuccess or onSaveFailed.
                    override fun onPositive() { // Save
                        hasChanges = false
                        observableState.saveEnabled.set(true)
                        observableState.hasChanges.set(false)
                        view.evaluateScript("window.ExternalMessage.receive({ type: 'SAVE_REQUESTED' });")
                    }

                    // Discard closes without saving and logs the close as not submitted; the
                    // neutral button has no handler here.
                    override fun onNegative() {
                        view.closeForm()
                        logFormClosed()
                    }
                }
            })
            true
        }
        // Log analytics if form was closed without being submitted
        !submitted -> {
            logFormClosed()
            false
        }
        else -> false
    }

    /*
     * Sets the given cookies on the WebView cookie manager, then loads the URL
     */
    fun applyCookies(cookies: List<HttpCookie>, url: String) {
        val instance = CookieManager.getInstance()
        instance.setAcceptCookie(true)
        // Each cookie is set as name=value under its own domain only, so its path, expiry and
        // other attributes are not passed on; an empty list just loads the URL.
        cookies.forEach { cookie ->
            val cookieTxt = String.format("%s=%s", cookie.name, cookie.value)
            instance.setCookie(cookie.domain, cookieTxt)
        }
        // flush persists the cookies, and loadUrl comes last so the page is requested only after
        // every cookie is set.
        instance.flush()
        view.loadUrl(url)
    }

    fun showErrorDialog(title: String?, message: String?, closeForm: Boolean) {
        view.showDialog(DialogParams().apply {
            // Cannot be cancelled, so the positive button is the only way out, and it closes the
            // form only when closeForm is true.
            cancelable = false
            this.title = title
            this.message = message
            positiveText = context.getString(R.string.SecondFactorAuthenticationError_DialogButton)
            listener = object : ActionListener() {
                override fun onPositive() {
                    if (closeForm) {
                        view.closeForm()
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Alert code onEvent reacts to by closing the form or stopping the session.
         */
        private const val DIALOG_BACK_BUTTON_REQUEST = 667
        /**
         * Alert code that onEvent does not match, so these alerts leave the form open.
         */
        private const val POST_DIALOG_BACK_BUTTON_REQUEST = 668
    }
}
