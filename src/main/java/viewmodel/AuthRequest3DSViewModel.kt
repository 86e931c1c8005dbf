/*
 * Keeps the screen's state in a flow that starts as Loading; approve, decline and
 * onRequestDelayElapsed act only once it holds the request's details. Answering sets the request's
 * status, disables the buttons and sends the request through the auth service in the view-model
 * scope. A successful approval emits a close event; any other result keeps the buttons off and
 * shows an outcome text.
 */
package viewmodel

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.android.AndroidFacade
import app.auth.mobilenet.MobileNetAuthService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestStatus
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.providers.contracts.MultiChannelAuthResponse
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * A card (3DS) approval request: the purchase it asks about, and the customer's approve or decline, sent to the bank
 * as the log-in requests are.
 */
class AuthRequest3DSViewModel(
    app: Application,
    private val authService: MobileNetAuthService,
    val handlerProvider: AndroidFacade
) : AndroidViewModel(app), DefaultLifecycleObserver {

    sealed class UiState {
        object Loading : UiState()

        data class AuthRequest3DSUiState(
            val timestamp: String,
            val cardNumber: String,
            val merchantName: String,
            val amount: String,
            val formattedTime: String,
            val message: AnnotatedString,
            val buttonsEnabled: Boolean = true,
            val outcome: String? = null
        ) : UiState()
    }

    val context: Context get() = getApplication()

    val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    var authRequestDTO: AuthRequestDTO? = null

    val uiState = MutableStateFlow<UiState>(UiState.Loading)

    /** Closes the screen; true slides it out. */
    val closeAction = SingleLiveEvent<Boolean>()
    private val openEvent = SingleLiveEvent<Intent>()
    val events = Events(closeAction, openEvent)

    data class Events(val action: LiveData<Boolean>, val open: LiveData<Intent>)

    fun approve() = respond(AuthRequestStatus.REQUEST_APPROVED)

    fun decline() = respond(AuthRequestStatus.REQUEST_DENIED)

    /** The bank takes the answer: an approval closes the screen, a decline or a failed call says so. */
    private fun respond(status: AuthRequestStatus) {
        // Without a request or shown details the answer is dropped silently.
        val request = authRequestDTO ?: return
        val shown = uiState.value as? UiState.AuthRequest3DSUiState ?: return
        request.state = status
        // The buttons go off before the call and stay off whatever it returns.
        uiState.value = shown.copy(buttonsEnabled = false)
        viewModelScope.launch {
            val result = authService.authenticate(request)
            // Checked in order: any non-SUCCESS result gives the general error even for an
            // approval, a successful approval gives null and closes the screen, and a successful
            // decline gives the denied header.
            val outcome = when {
                result != MultiChannelAuthResponse.SUCCESS -> R.string.auth_request_general_error_message
                status == AuthRequestStatus.REQUEST_APPROVED -> null
                else -> R.string.auth_request_denied_header
            }
            if (outcome == null) {
                closeAction.value = true
            } else {
                // The copy is made from the state captured before the call, so any change made to
                // uiState while it ran is overwritten.
                uiState.value = shown.copy(buttonsEnabled = false, outcome = context.getString(outcome))
            }
        }
    }

    /**
     * Run by AuthRequest3DSDelayRunnable with branch 1; while the state is Loading it does
     * nothing.
     */
    fun onRequestDelayElapsed() {
        val shown = uiState.value as? UiState.AuthRequest3DSUiState ?: return
        uiState.value = shown.copy(buttonsEnabled = false)
    }
}
