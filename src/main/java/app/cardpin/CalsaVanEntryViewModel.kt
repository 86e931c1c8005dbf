/*
 * Drives a card PIN-set screen: it fetches a TAN and RSA public key from CardPinUpdateService,
 * takes the PIN twice on a pin pad, builds an encrypted PIN block and a wrapped key, and submits
 * them. The flow is getTan, then handleTanResponse, which stores tan and publicKey, then
 * onPinReentered, which needs both, then updatePin. That ends either in the tick animation, whose
 * listener then starts confirmation, or in confirmation directly. Screen state goes out through
 * UiState observables and the Events LiveData bundle. Errors from either network call go to
 * handlePinSetError.
 */
package app.cardpin

import accounts3.AccountRepository
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Application
import android.graphics.drawable.Drawable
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
import app.pin.PinKeyBlock
import app.pin.hexToBytes
import app.playback.PlaybackTimer
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.CreateTanDto
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.providers.UpdatePinDto
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.NoInternetConnectionException
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor.ServerUnreachableException
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams
import nz.co.belretro.droidbanking.styleguide.pinpad.PinPadListenerAdapter
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

class CalsaVanEntryViewModel(
    private val app: Application,
    val cardPinUpdateService: CardPinUpdateService,
    private val crashlyticsProvider: ErrorLogger,
    private val sessionProvider: AccountRepository,
    private val sessionTimeoutManager: PlaybackTimer,
    private val spannableProvider: SpanStyler,
    private val eventLoggerProvider: EventLogger,
    coroutineDispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * The scope uses the dispatcher given by mainDispatcher, so the LiveData value setters inside
     * launch blocks run there; its own Job lets onCleared cancel any in-flight TAN or PIN request
     * together.
     */
    private val scope: CoroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    val tickAnimationEvent = SingleLiveEvent<Void?>()
    @JvmField val navigateBackEvent = SingleLiveEvent<Void?>()
    private val dialogEvent = SingleLiveEvent<DialogParams>()
    private val confirmationEvent = SingleLiveEvent<Pair<EftposCard, Boolean>>()
    private val toolBarText = SingleLiveEvent<String>()
    private val navigationIcon = SingleLiveEvent<Drawable?>()

    @JvmField val uiState: UiState = UiState()
    /**
     * Gives observers read-only LiveData views of the private events; tickAnimationEvent and
     * navigateBackEvent are also public on their own.
     */
    val events: Events = Events(
        tickAnimationEvent,
        navigateBackEvent,
        dialogEvent,
        confirmationEvent,
        toolBarText,
        navigationIcon
    )

    /**
     * selectedCard must be set before getTan or updatePin, whose !! would otherwise throw inside
     * the try and end up in handlePinSetError's generic branch.
     */
    var selectedCard: EftposCard? = null
    var isReissue: Boolean = false
    /**
     * Set only by handleTanResponse; onPinReentered asserts both publicKey and tan with !!, so PIN
     * re-entry before a successful getTan throws inside the listener, where nothing catches it.
     */
    var publicKey: String? = null
    var tan: String? = null

    fun getTan() {
        scope.launch {
            try {
                val response = cardPinUpdateService.createTan(selectedCard!!.cardId)

                // A non-success HTTP status logs the error event and shows the connection dialog;
                // a success passes the possibly null body on, and handleTanResponse throws if
                // anything is missing.
                if (response.raw().isSuccessful) {
                    handleTanResponse(response.body())
                } else {
                    logEvent(
                        "CardPINSeterrorAndroid3.1",
                        "User views error"
                    )
                    showNoBnzConnectionError()
                }
            } catch (error: Exception) {
                handlePinSetError(error)
            }
        }
    }

    private fun updatePin(
        pinKeyBlock: PinKeyBlock
    ) {
        scope.launch {
            try {
                cardPinUpdateService.updatePin(
                    selectedCard!!.cardId,
                    UpdatePinDto(tan!!, pinKeyBlock.pinBlock, pinKeyBlock.pinBlockKey)
                )

                // Reissued or inactive cards get the tick animation first, and animationListener
                // raises the confirmation when it ends; other cards skip the animation.
                if (selectedCard!!.isReissued || selectedCard!!.isInactive) {
                    tickAnimationEvent.value = null
                } else {
                    confirmationEvent.value = Pair(selectedCard!!, isReissue)
                }
            } catch (error: Exception) {
                handlePinSetError(error)
            }
        }
    }

    val pinPadListener = object : PinPadListenerAdapter() {
        override fun onPinKeyPressed(currentPin: String) {
            // Each key press passes the session's lastLoadDate millis to the session timer.
            sessionTimeoutManager.setOffset(sessionProvider.lastLoadDate.millis)
        }

        override fun onFirstPinEntered(firstPin: String) {
            logEvent(
                "CardPINReenterAndroid4",
                "User views screen"
            )

            // After the first entry, the heading and HTML message switch to the re-entry text;
            // onPinMismatch later restores the first-entry text through showFirstMessage.
            toolBarText.value =
                app.getString(R.string.CardManagement_Change_Pin_Entry_SecondMessageHeading)
            uiState.message.set(
                spannableProvider.fromHtml(
                    app.getString(R.string.CardManagement_Change_Pin_Entry_SecondMessage)
                )
            )
        }

        override fun onPinReentered(successfulPin: String) {
            val currentTan = tan!!
            val currentPublicKey = publicKey!!

            // random double-length 3DES key, every byte adjusted to odd parity
            val randomBytes = ByteArray(16)
            SecureRandom().nextBytes(randomBytes)
            // Counts set bits on the unsigned value; without the 0xff mask a negative byte would
            // give a negative Int, the loop would not run, and the parity would be wrong. Example:
            // 0x03 has two set bits, so bit 0 is flipped to give 0x02, which has one.
            val desKey = randomBytes.map { byte ->
                var setBits = 0
                var bits = byte.toInt() and 0xff
                while (bits > 0) {
                    if ((bits and 1) == 1) {
                        setBits++
                    }
                    bits = bits shr 1
                }
                if (setBits % 2 == 0) (byte.toInt() xor 1).toByte() else byte
            }.toByteArray()

            // keying option K1 K2 K1
            val tripleDes = Cipher.getInstance("DESede/ECB/NoPadding")
            // Appending the first 8 bytes makes the 24-byte key that DESede needs from the 16
            // random bytes.
            tripleDes.init(Cipher.ENCRYPT_MODE, SecretKeySpec(desKey + desKey.copyOfRange(0, 8), "DESede"))

            // These checks throw IllegalArgumentException out of the listener, before any UI
            // change or request is made.
            require(successfulPin.length == 4) { "PIN must be exactly 4 numeric digits" }
            require(currentTan.length == 16) { "TAN must be exactly 16 numeric digits" }
            require(Regex("^[0-9]+$").matches(successfulPin)) { "PIN must only contain 0-9" }
            require(Regex("^[0-9]+$").matches(currentTan)) { "TAN must only contain 0-9" }

            // PIN block (length 4, padded with F) xor'd with twelve TAN digits preceding its last one
            val pinBlock = ("04" + successfulPin + "FFFFFFFFFF").hexToBytes()
            // substring(3 until 15) takes indices 3 to 14. Example: PIN 1234 and TAN
            // 1234567890123456 give 041234FFFFFFFFFF and 0000456789012345, so the XOR is 04127198
            // 76FEDCBA.
            val tanBlock = ("0000" + currentTan.substring(3 until 15)).hexToBytes()
            // Both strings are 16 hex characters, so each decodes to 8 bytes, exactly one DES
            // block, as NoPadding requires.
            require(pinBlock.size == tanBlock.size) { "arrays must be same length" }
            val clearPinBlock = ByteArray(pinBlock.size) {
                (pinBlock[it].toInt() xor tanBlock[it].toInt()).toByte()
            }
            // Each byte is written as two lowercase hex digits, so the 8-byte result becomes 16
            // characters.
            val encryptedPinBlock = tripleDes.doFinal(clearPinBlock).joinToString("") { "%02x".format(it) }

            // Any length other than 540 is decoded as-is and must already be a full X.509
            // encoding, or generatePublic throws.
            val publicKeyBytes = if (currentPublicKey.length == 540) {
                // bare RSA key: prepend the X.509 SubjectPublicKeyInfo header
                ("30820122300d06092a864886f70d01010105000382010f00" + currentPublicKey).hexToBytes()
            } else {
                currentPublicKey.hexToBytes()
            }
            val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            rsa.init(
                Cipher.ENCRYPT_MODE,
                KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(publicKeyBytes))
            )
            // Only the 16-byte key is wrapped with RSA, not the 24-byte expanded form.
            val encryptedKey = rsa.doFinal(desKey).joinToString("") { "%02x".format(it) }
            val pinKeyBlock = PinKeyBlock(encryptedPinBlock, encryptedKey)

            // Clearing the toolbar text and back icon hides navigation while the loading headings
            // from showMessages are shown.
            toolBarText.value = ""
            navigationIcon.value = null
            // The activation texts need both isReissue and the card's isReissued flag, or an
            // inactive card; updatePin's branch uses isReissued alone.
            if (
                (isReissue && selectedCard?.isReissued == true) ||
                selectedCard?.isInactive == true
            ) {
                showMessages(
                    app.getString(R.string.CardManagement_Change_Pin_Entry_ActivatingCard),
                    app.getString(R.string.CardManagement_Change_Pin_Entry_CardActivated),
                )
            } else {
                showMessages(
                    app.getString(R.string.CardManagement_Change_Pin_Entry_SettingPin),
                    app.getString(R.string.CardManagement_Change_Pin_Entry_PinSet)
                )
            }

            // Runs last, so the loading state is already on screen before the request starts.
            updatePin(pinKeyBlock)
        }

        override fun onPinMismatch() {
            logEvent(
                "CardPINReenterErrorAndroid4.1",
                "User views error"
            )

            // Restores the first-entry heading and message before the mismatch dialog appears.
            showFirstMessage()

            val heading =
                app.getString(R.string.CardManagement_Change_Pin_Entry_DoNotMatchErrorHeading)
            val message =
                app.getString(R.string.CardManagement_Change_Pin_Entry_DoNotMatchErrorMessage)
            val ctaText =
                app.getString(R.string.CardManagement_Change_Pin_Entry_DoNotMatchErrorButton)

            showDialog(heading, message, ctaText)
        }
    }

    val animationListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        // Raises the confirmation with the current isReissue; nothing happens if selectedCard is
        // null.
        override fun onAnimationEnd(animation: Animator) {

            selectedCard?.run {
                confirmationEvent.value = Pair(this, isReissue)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // A cancelled tick animation still leads to confirmation.
            onAnimationEnd(animation)
        }
    }

    fun handlePinSetError(error: Exception) {
        // Connection errors reset the pin pad to a fresh four-digit first entry, unlocked and
        // cleared, and hide loading, so the user can retry. Any other error is logged and shows a
        // dialog with ClearValueOnDismiss attached, and the pad is left as it was.
        when (error) {
            is NoInternetConnectionException -> {
                val title =
                    app.getString(R.string.CardManagement_Change_Pin_NoInternetConnectionTitle)
                val message =
                    app.getString(R.string.CardManagement_Change_Pin_NoInternetConnectionError)
                showDialog(title, message)
                showFirstMessage()
                val pinPad = uiState.pinPadModel
                pinPad.setPinLength(4)
                pinPad.listener = pinPadListener
                pinPad.keypad.isLocked.set(false)
                pinPad.isFirstEntry = true
                pinPad.isReentry = false
                pinPad.clearPin()
                uiState.isLoading.set(false)
            }
            is ServerUnreachableException -> {
                val title =
                    app.getString(R.string.CardManagement_Change_Pin_NoBnzConnectionTitle)
                val message =
                    app.getString(R.string.CardManagement_Change_Pin_NoBnzConnectionError)
                showDialog(title, message)

                showFirstMessage()
                val pinPad = uiState.pinPadModel
                pinPad.setPinLength(4)
                pinPad.listener = pinPadListener
                pinPad.keypad.isLocked.set(false)
                pinPad.isFirstEntry = true
                pinPad.isReentry = false
                pinPad.clearPin()
                uiState.isLoading.set(false)
            }

            else -> {
                crashlyticsProvider.logError(error)

                val title =
                    app.getString(R.string.CardManagement_Change_Pin_NoBnzConnectionTitle)
                val message =
                    app.getString(R.string.CardManagement_Change_Pin_NoBnzConnectionError)
                showDialog(title, message, listener = true)
            }
        }
    }

    private fun handleTanResponse(body: CreateTanDto?) {
        // Each missing piece throws IllegalStateException; getTan's try catches it, and
        // handlePinSetError logs it through the generic branch.
        val tanResponse = body ?: throw IllegalStateException("response body is null")
        val newTan = tanResponse.tan ?: throw IllegalStateException("tan is null")
        val newPublicKey = tanResponse.publicKey ?: throw IllegalStateException("public key is null")
        tan = newTan
        publicKey = newPublicKey
        // Loading is cleared and the first prompt shown only after both values are stored, so the
        // pad's prompt appears only once encryption inputs exist.
        uiState.isLoading.set(false)

        showFirstMessage()
    }

    private fun showDialog(
        title: String,
        message: String,
        positiveText: String = app.getString(R.string.Ok),
        listener: Boolean = false
    ) {
        val dialogParams = DialogParams()
        dialogParams.title = title
        dialogParams.message = message
        // Every dialog is non-cancelable and renders its message as HTML; the ClearValueOnDismiss
        // listener is attached only when listener is true.
        dialogParams.isCancelable = false
        dialogParams.positiveText = positiveText
        dialogParams.htmlEnabled = true
        if (listener) {
            dialogParams.listener = ClearValueOnDismiss(this)
        }
        dialogEvent.value = dialogParams
    }

    fun showNoBnzConnectionError() {
        // Used for a non-success TAN response; it clears loading but does not reset the pin pad.
        uiState.isLoading.set(false)
        val title =
            app.getString(R.string.CardManagement_Change_Pin_NoBnzConnectionTitle)
        val message =
            app.getString(R.string.CardManagement_Change_Pin_NoBnzConnectionError)
        showDialog(title, message, listener = true)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showFirstMessage() {
        // Does nothing when no card is selected; otherwise it fills the first-entry heading, back
        // icon, and a message formatted with the card's productName.
        selectedCard?.run {
            toolBarText.value =
                app.getString(R.string.CardManagement_Change_Pin_Entry_FirstMessageHeading)

            navigationIcon.value = app.getDrawable(R.drawable.sg_icon_arrow_back_blue_24dp)

            uiState.message.set(
                spannableProvider.fromHtml(
                    app.getString(
                        R.string.CardManagement_Change_Pin_Entry_FirstMessage,
                        this.productName,
                    )
                )
            )
        }
    }

    fun showMessages(title: String, message: String) {
        // Shows the loading overlay with the given heading and subheading; isLoading is set back
        // to false only on the connection error paths, in handleTanResponse, and in
        // showNoBnzConnectionError.
        uiState.isLoading.set(true)
        uiState.isVisible.set(true)
        uiState.heading.set(title)
        uiState.subheading.set(message)
    }

    fun logEvent(id: String, action: String) {
        // Builds one event with the given id and a single Action entry, then hands it to
        // eventLoggerProvider through build.
        EventLoggerProvider.EventBuilder().run {
            setId(id)
            putData("Action", action)
            build(eventLoggerProvider)
        }
    }

    /**
     * Observable fields for data binding; isVisible starts true and the others start empty or
     * false, apart from the pin pad model.
     */
    class UiState {
        @JvmField val message: ObservableField<Spanned> = ObservableField()
        @JvmField val isLoading: ObservableBoolean = ObservableBoolean()
        @JvmField val isVisible: ObservableBoolean = ObservableBoolean(true)
        @JvmField val subheading: ObservableField<String> = ObservableField()
        @JvmField val heading: ObservableField<String> = ObservableField()
        @JvmField val pinPadModel: SGPinPadModel = SGPinPadModel()
    }

    /**
     * Read-only bundle of the ViewModel's single-shot events; startConfirmation carries the card
     * and the isReissue flag.
     */
    data class Events(
        val showTickAnimation: LiveData<Void?>,
        val navigateBack: LiveData<Void?>,
        val showDialog: LiveData<DialogParams>,
        val startConfirmation: LiveData<Pair<EftposCard, Boolean>>,
        val toolBarText: LiveData<String>,
        val navigationIcon: LiveData<Drawable?>,
    )
}
