package app.di3

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.JavascriptInterface
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Collections
import accounts3.AccountRepository
import app.clock2.ClockProvider
import app.config.AppConfig
import app.logging5.EventLogger
import app.network3.CookieStorage
import app.notifications.NotificationsApi
import app.payments.api2.PaymentRequestApi
import app.scheduler.DelayedRunnable
import app.screen.ScreenActions
import app.threading.MainThreadDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.login.R as LoginR
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/** The payment requests screen's view model (ModelFactory builds it); the extensions in this package hold its calls. */
typealias PaymentRequestsViewModel = NoInternetViewModel

/**
 * View model of the third-party payment request screen: the web page that shows the request, then the result
 * panel (icon, title, message) once the request is approved, cancelled, expired or failed.
 */
class NoInternetViewModel(
    val appConfig: AppConfig,
    val session: CookieStorage,
    val screenActions: ScreenActions,
    val paymentRequestApi: PaymentRequestApi,
    val notificationsApi: NotificationsApi,
    val clock: ClockProvider,
    val accountRepository: AccountRepository,
    val scheduler: MainThreadDispatcher,
    val eventLogger: EventLogger,
    val context: Application,
) : ViewModel() {

    class State {
        val webViewVisibility = ObservableField(View.VISIBLE)
        val imageEnabled = ObservableBoolean(true)
        val imageVisibility = ObservableField(View.VISIBLE)
        val iconDrawable = ObservableField<Drawable>()
        val containerVisible = ObservableBoolean(false)
        val titleText = ObservableField<String?>()
        val messageText = ObservableField<String?>()
        val progressVisible = ObservableBoolean(false)
        val canGoBack = ObservableBoolean(false)
    }

    class Events(val loadUrl: MutableLiveData<String>, val closeEvent: SingleLiveEvent<Void?>)

    val state = State()
    val urlLiveData = MutableLiveData<String>()
    val actionEvent = SingleLiveEvent<Void?>()
    val events = Events(urlLiveData, actionEvent)

    /** Results the page has already submitted for the current request; a repeat is ignored. */
    val cache: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    var requestId: String? = null
    var intentId: String? = null
    var flowId: String? = null
    var timeoutHandle: DelayedRunnable? = null
    val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** Base address of the payment request page; the activity adds the request's query. */
    val paymentsUrl: String
        get() = appConfig.webBaseUrl + "/paymentrequests"

    /** Called by the page ("nativeBridge") with its result: APPROVED, CANCELLED or CLOSED; anything else (or a timeout) is shown as expired. */
    @JavascriptInterface
    fun submitResult(result: String) {
        if (!cache.add(result)) return
        val id = requestId ?: return
        coroutineScope.launch {
            when (result) {
                "APPROVED" -> approve(id, null)
                "CANCELLED" -> this@NoInternetViewModel.cancel(id, null) // not the scope's cancel(message, cause)
                "CLOSED" -> {
                    close(intentId ?: id, id)
                    actionEvent.value = null
                }
                else -> showExpired(null)
            }
        }
    }

    /** Called by the page when its own history changes. */
    @JavascriptInterface
    fun setCanGoBack(canGoBack: Boolean) {
        state.canGoBack.set(canGoBack)
    }

    fun navigateBack() {
        urlLiveData.value = "javascript:history.back()"
    }

    /** The close image: the request is declined, then the screen closes. */
    fun onDismiss() {
        submitResult("CLOSED")
    }

    /** Shows the result panel in place of the web page. */
    fun updateViewState() {
        state.webViewVisibility.set(View.GONE)
        state.imageVisibility.set(View.GONE)
        state.containerVisible.set(true)
    }

    fun notifyStateChanged() {
        state.progressVisible.set(false)
        timeoutHandle?.let { scheduler.post(it) }
        timeoutHandle = null
    }

    fun showExpired(requestType: String?) {
        state.iconDrawable.set(context.getDrawable(R.drawable.sg_icon_status_warning))
        state.titleText.set(context.getString(LoginR.string.PaymentRequests_ExpiredTitle))
        state.messageText.set(context.getString(LoginR.string.PaymentRequests_ExpiredMessage, requestType ?: ""))
        updateViewState()
    }

    fun showErrorMessage(requestType: String?) {
        state.iconDrawable.set(context.getDrawable(R.drawable.sg_icon_status_error))
        state.titleText.set(context.getString(LoginR.string.PaymentRequests_ErrorTitle))
        state.messageText.set(context.getString(LoginR.string.PaymentRequests_ErrorMessage, requestType ?: ""))
        updateViewState()
    }

    fun dispose() {
        timeoutHandle?.let { scheduler.post(it) }
        timeoutHandle = null
        coroutineScope.cancel()
    }
}
