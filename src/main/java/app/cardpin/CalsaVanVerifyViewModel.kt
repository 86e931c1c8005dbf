/*
 * Runs a card check for a card-management screen and turns its result into one-shot UI events. The
 * verify routine passes a response to handleVerifyResponse or handleVerifyError. The first of
 * these logs which flow was taken and fires showTickAnimation. The second clears the PIN input and
 * posts dialog parameters through showDialog. When the tick animation ends, animationListener
 * emits startPinDisclosure with selectedCard and newCvvFlow. selectedCard and isNewCardFlow are
 * read by every branch, so they must be set before a verify call is made.
 */
package app.cardpin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.text.Spanned
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.cardpinupdate.CardPinUpdateService
import app.coroutines3.DispatcherProvider
import app.logging3.ErrorLogger
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.network.ApiResponse
import app.playback.PlaybackTimer
import accounts3.AccountRepository
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.ErrorDto
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.VerifyCardResponseDto
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.cells.form.SeparatedTextState
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The dependencies are public vals because the suspend extension functions elsewhere in the
 * package can only reach public members. crashlyticsProvider receives unexpected verify errors.
 */
class CalsaVanVerifyViewModel(
    val application: Application,
    val cardPinUpdateService: CardPinUpdateService,
    val crashlyticsProvider: ErrorLogger,
    val sessionProvider: AccountRepository,
    val sessionTimeoutManager: PlaybackTimer,
    val spannableProvider: SpanStyler,
    val eventLoggerProvider: EventLogger,
    coroutineDispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Groups the one-shot events under plain LiveData types, so an observer gets one object and
     * sees them without their posting side.
     */
    data class Events(
        val showTickAnimation: LiveData<Void>,
        val navigateBack: LiveData<Void>,
        val startPinDisclosure: LiveData<Pair<EftposCard, Boolean>>,
        val showDialog: LiveData<SGMaterialAlertDialogFragment.DialogParams>,
        val hideKeyboard: LiveData<Void>
    )

    /**
     * Observable fields for data binding. pinDisclosureEnabled starts true, errorVisible starts
     * false, and the other fields start empty.
     */
    class UiState {
        @JvmField val pinInput = SeparatedTextState()
        @JvmField val errorText = ObservableField<Spanned>()
        @JvmField val errorVisible = ObservableBoolean()
        @JvmField val pinDisclosureEnabled = ObservableBoolean(true)

        init {
            // allocated but never kept
            ObservableField<Any>()
        }
    }

    /**
     * May be null. handleVerifyResponse and animationListener tolerate null, but
     * verifyCvvCoroutine dereferences it with !!, so it must be set before verifying.
     */
    var selectedCard: EftposCard? = null
    /** Set from the screen's arguments: a new card's PIN is being set, so the new-card text shows. */
    var isNewCardFlow = false
    /**
     * Set true by two branches of handleVerifyResponse and never reset in this class. It reaches
     * the screen as the second value of the startPinDisclosure pair.
     */
    private var newCvvFlow = false

    /**
     * Parent of scope. Cancelling it in onCleared stops every coroutine launched on scope once the
     * ViewModel is cleared.
     */
    private val job = Job()
    /**
     * Uses the main dispatcher, so the LiveData value assignments made by the suspend routines run
     * on the main thread, as setValue requires.
     */
    val scope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + job)

    @JvmField val uiState = UiState()

    /**
     * Void events carry no data. They are fired by assigning null as the value.
     */
    private val showTickAnimation = SingleLiveEvent<Void>()
    @JvmField val navigateBack = SingleLiveEvent<Void>()
    private val startPinDisclosure = SingleLiveEvent<Pair<EftposCard, Boolean>>()
    private val showDialog = SingleLiveEvent<SGMaterialAlertDialogFragment.DialogParams>()
    val hideKeyboard = SingleLiveEvent<Void>()
    val events = Events(showTickAnimation, navigateBack, startPinDisclosure, showDialog, hideKeyboard)

    /**
     * On end, emits the selected card together with newCvvFlow. If selectedCard is null, nothing
     * is emitted and pin disclosure never starts.
     */
    val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            selectedCard?.let {
                startPinDisclosure.value = Pair(it, newCvvFlow)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // A cancelled animation still moves on to pin disclosure, as the framework calls
            // onAnimationEnd after onAnimationCancel.
        }
    }

    /**
     * Sorts a successful HTTP response by its result code and by whether a reissued card is in the
     * new-card flow. For example, a reissued card in the new-card flow with code "1000" takes the
     * first branch and ends in the error dialog. A non-reissued card with "1007" sets newCvvFlow
     * and shows the tick. A reissued card with "1007" falls to the else branch.
     */
    fun handleVerifyResponse(result: ApiResponse<VerifyCardResponseDto>) {
        // A missing body or a null result is treated as "1000", so it takes the same branches as
        // that code.
        val code = result.data?.result ?: "1000"
        val isThousandResult = code == "1007"
        // The first branch runs when a reissued card is verified in the new-card flow and the
        // response is not 1007.
        if (isCardReissuedFlow() && !isThousandResult) {
            // old CVV and activation
            logEvent("CardPINCVVFlowAndroid1", "Old CVV and activation flow")
            // Builds a 400 response whose JSON body carries errorCode 1005. This makes
            // handleVerifyError take its 400 path and show the verify-error dialog with the
            // new-card message, because isCardReissuedFlow is true here.
            handleVerifyError(ApiResponse.error(400, "{\"generalErrors\":[{\"errorCode\": \"1005\"}]}".toResponseBody("application/json".toMediaTypeOrNull())))
        } else if (!isCardReissuedFlow() && isThousandResult) {
            // new CVV and manage
            logEvent("CardPINCVVFlowAndroid1", "New CVV and manage pin flow")
            newCvvFlow = true
            showTickAnimation.value = null
        } else {
            // Reaching this branch means either a reissued card with "1007", or no reissued flow
            // with any other code. The inactive-card case can match only the latter, since it
            // needs "1000" or "1008".
            when {
                // activating new card
                selectedCard?.isInactive == true && (code == "1000"|| code == "1008") -> logEvent(
                    "CardPINCVVFlowAndroid1",
                    "Activating new card"
                )
                // new CVV and activation
                isCardReissuedFlow() -> {
                    logEvent("CardPINCVVFlowAndroid1", "New CVV and activation flow")
                    newCvvFlow = true
                }
                // old CVV and manage
                else -> logEvent("CardPINCVVFlowAndroid1", "Old CVV and manage pin flow")
            }

            // Every case of the when ends in the tick, so newCvvFlow must already be set before
            // the animation finishes.
            showTickAnimation.value = null
        }
    }

    /**
     * Clears the PIN field and hides the inline error before any dialog, whatever the status. It
     * then looks for a known error code in a 400 body.
     */
    fun handleVerifyError(result: ApiResponse<VerifyCardResponseDto>) {
        uiState.pinInput.text.set("")
        uiState.errorVisible.set(false)
        if (result.response.code() == 400) {
            // Fallback used when the body is missing, is not valid JSON or holds no general
            // errors. It matches neither checked code, so the generic dialog is shown.
            var error: String? = "1846"

            try {
                // The error body can be read only once, so any later read of result.errorBody
                // would find it consumed. A null string yields null from Gson, which keeps the
                // fallback.
                error =
                    Gson().fromJson<ErrorDto>(result.errorBody?.string(), ErrorDto::class.java)?.generalErrors?.getOrNull(
                        0
                    )?.errorCode ?: error
            } catch (exception: JsonSyntaxException) {
            }

            if (error == "1005") {
                logEvent("CardPINCVVerrorAndroid1.1", "User views error")
                // New-card or inactive cards get the "New" message and other cards the "Manage"
                // message. Both dialogs use the same title and button, and neither is a kill
                // switch.
                val codeIsOne = isCardReissuedFlow() || selectedCard?.isInactive == true
                if (codeIsOne) {
                    val title = application.getString(R.string.CardManagement_Change_Pin_Verify_Error_Title)
                    val message = application.getString(R.string.CardManagement_Change_Pin_Verify_Error_New)
                    val buttonText = application.getString(R.string.CardManagement_Change_Pin_Verify_Error_Button)
                    showErrorDialog(title, message, buttonText, false)
                } else {
                    val title = application.getString(R.string.CardManagement_Change_Pin_Verify_Error_Title)
                    val message = application.getString(R.string.CardManagement_Change_Pin_Verify_Error_Manage)
                    val buttonText = application.getString(R.string.CardManagement_Change_Pin_Verify_Error_Button)
                    showErrorDialog(title, message, buttonText, false)
                }
                return
            } else if (error == "1006") {
                val title = application.getString(R.string.CardManagement_Change_Pin_Verify_TooManyTriesHeader)
                val message = application.getString(R.string.CardManagement_Change_Pin_Verify_TooManyTriesMessage)
                val buttonText = application.getString(R.string.Ok)
                showErrorDialog(title, message, buttonText, true)
                return
            }
        }

        // Reached for any status other than 400 and for a 400 carrying any other code. It is also
        // a kill-switch dialog.
        val title = application.getString(R.string.CardManagement_Change_Pin_NoBnzConnectionTitle)
        val message = application.getString(R.string.CardManagement_Change_Pin_NoBnzConnectionError)
        val buttonText = application.getString(R.string.Ok)
        showErrorDialog(title, message, buttonText, true)
    }

    /**
     * True only when both hold: the screen is in the new-card flow and the selected card reports
     * being reissued.
     */
    private fun isCardReissuedFlow() = isNewCardFlow && selectedCard?.isReissued == true

    /**
     * Every dialog is non-cancelable and renders its message as HTML. Only kill-switch dialogs get
     * DialogDismissCallback as their listener. Others have no listener set here.
     */
    fun showErrorDialog(
        title: String,
        message: String,
        buttonTitle: String,
        isKillSwitch: Boolean
    ) {
        val options = SGMaterialAlertDialogFragment.DialogParams()
        options.title = title
        options.message = message
        options.isCancelable = false
        options.positiveText = buttonTitle
        options.htmlEnabled = true
        if (isKillSwitch) {
            options.listener = DialogDismissCallback(this)
        }
        showDialog.value = options
    }

    /**
     * Each event carries its id and a single "Action" entry. build hands the event to the injected
     * logger.
     */
    private fun logEvent(eventId: String, action: String) {
        EventLoggerProvider.EventBuilder().apply {
            setId(eventId)
            putData("Action", action)
            build(eventLoggerProvider)
        }
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
