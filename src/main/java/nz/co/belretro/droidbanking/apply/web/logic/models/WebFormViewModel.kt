package nz.co.belretro.droidbanking.apply.web.logic.models

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.android.AndroidFacade
import app.config.AppConfig
import app.coroutines3.DispatcherProvider
import app.devices.view.FraudGuard
import app.injection3.CookieSynchronizer
import app.logging5.EventLogger
import app.session4.SessionStateListener
import app.webform.ui.SaveDialogAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import nz.co.belretro.droidbanking.apply.R
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable
import nz.co.belretro.droidbanking.modules.addressables.ApplyAddressable.WebFormActivity.IWebFormEventLogBuilder.FormEvent
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * An application form on the bank's web site, shown in a web view. The page talks back through
 * messages (MessageType); leaving the form may first ask to save it as a draft.
 */
class WebFormViewModel(
    app: Application,
    dispatcherProvider: DispatcherProvider,
    val urlProvider: AppConfig,
    fraudGuard: FraudGuard,
    sessionStateListener: SessionStateListener,
    val eventLogger: EventLogger,
    val androidFacade: AndroidFacade,
    val cookieSynchronizer: CookieSynchronizer
) : AndroidViewModel(app), LifecycleObserver {

    /** What the page tells the app; each may log a form event. */
    enum class MessageType(val action: FormEvent?) {
        CONTINUE(FormEvent.FormJsMessagePostSuccess),
        FINISH_APPLICATION(null),
        SAVE(null),
        SAVE_SUCCESS(FormEvent.FormJsMessageSaveSuccess),
        SAVE_ERROR(null),
        UNMAPPED_MESSAGE(null)
    }

    val context: Application = app

    lateinit var arguments: ApplyAddressable.WebFormActivity.Arguments

    /** Only the first navigation may stay in the web view by the "goto" rule. */
    var gotoHandled = false

    /** While the page saves the application, the progress shows over it. */
    var saving = false
        set(value) {
            field = value
            setLoading(value)
        }

    private val job = Job()
    val scope = CoroutineScope(dispatcherProvider.getMainDispatcher() + job)

    val secondFactorAuth = SecondFactorAuthDelegateViewModel(app, fraudGuard, sessionStateListener, eventLogger, androidFacade)

    val actionBarTitle = MutableLiveData<String>()
    val openIntent = SingleLiveEvent<Intent>()
    val finishEvent = SingleLiveEvent<Void>()
    @JvmField
    val dialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val webViewVisible = MutableLiveData<Boolean>()
    val webFormUrl = MutableLiveData<String>()
    val progressVisible = MutableLiveData<Boolean>()
    @JvmField
    val javascript = SingleLiveEvent<String>()
    val resultIntentEvent = MutableLiveData<Intent>()
    val doneActionEnabled = MutableLiveData<Boolean>()

    val events = Events(actionBarTitle, openIntent, finishEvent, dialog, webViewVisible, webFormUrl, progressVisible, javascript,
        resultIntentEvent, doneActionEnabled)

    init {
        // The form's pages are the signed-in customer's, so the web view gets the app's session cookies.
        cookieSynchronizer.syncCookies()
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /** Logs the form's close event when the screen goes away. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        logFormEvent(FormEvent.OnDestroy)
    }

    /** The progress shows instead of the page while it loads. */
    fun setLoading(loading: Boolean) {
        progressVisible.value = loading
        webViewVisible.value = !loading
    }

    /**
     * Back or done: a form that may be saved asks first (save, leave without saving, or stay);
     * any other closes.
     */
    fun submitForm() {
        if (arguments.askToSaveOnExit) {
            val params = SGMaterialAlertDialogFragment.DialogParams()
            params.title = context.getString(R.string.WebForm_SaveDialog_Title)
            params.message = context.getString(R.string.WebForm_SaveDialog_Message)
            params.positiveText = context.getString(R.string.WebForm_SaveDialog_Save)
            params.negativeText = context.getString(R.string.WebForm_SaveDialog_DoNotSave)
            params.neutralText = context.getString(nz.co.belretro.droidbanking.R.string.Cancel)
            params.listener = SaveDialogAction(this)
            dialog.value = params
        } else {
            finishEvent.value = null
        }
    }

    /** Hands a form event to the form's event builder; only the events it turns into analytics are logged. */
    fun logFormEvent(event: FormEvent) {
        arguments.eventLogBuilder?.buildEvent(event)?.let(eventLogger::logEvent)
    }

    fun handleAction(action: FormEvent?) {
        action?.let(::logFormEvent)
    }

    class Events(
        val titleText: LiveData<String>,
        val launchIntent: LiveData<Intent>,
        val finishActivity: LiveData<Void>,
        val alertDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val primaryViewVisibility: LiveData<Boolean>,
        val loadUrl: LiveData<String>,
        val secondaryViewVisibility: LiveData<Boolean>,
        val evaluateScript: LiveData<String>,
        val setResult: LiveData<Intent>,
        val doneActionEnabled: LiveData<Boolean>
    )
}
