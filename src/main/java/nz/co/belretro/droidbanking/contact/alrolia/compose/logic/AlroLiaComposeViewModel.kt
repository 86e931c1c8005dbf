package nz.co.belretro.droidbanking.contact.alrolia.compose.logic

import accounts.actions.AccountActionsView
import accounts3.AccountRepository
import analytics.AnalyticsEvent
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.SpannableString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.alrolia.actions.ClearSendErrorCallback
import app.alrolia.actions.SendMessageCoroutine
import app.android.AndroidFacade
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.device.DeviceInfoProvider
import app.intent.AddressableIntentProvider
import app.logging5.EventLogger
import app.media.ImageLoader
import app.playback.PlaybackTimer
import app.ralvoria.SecureMessageRepository
import app.ralvoria.SecureMessageStore
import app.securemessage.model.SecureMessageCardModel
import app.securemessage.model.SecureMessageSubTopic
import app.threading.MainThreadDispatcher
import app.ui.extensions.AccountLabels
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler
import releasecontrol.ReleaseControlProvider

/**
 * State of the screen that writes a new secure message, or a reply to one, and sends it through
 * [messageService]. The fields marked @JvmField are read by the generated compose binding.
 */
class AlroLiaComposeViewModel(
    val context: Context,
    val messageService: SecureMessageRepository,
    val messageCache: SecureMessageStore,
    val clockProvider: ClockProvider,
    val accountRepository: AccountRepository,
    val playbackTimer: PlaybackTimer,
    val imageLoader: ImageLoader,
    val accountActionsView: AccountActionsView,
    val intentProvider: AddressableIntentProvider,
    val eventLogger: EventLogger,
    val spanStyler: SpanStyler,
    dispatcherProvider: DispatcherProvider,
    app: Application,
    @JvmField val androidFacade: AndroidFacade,
    val releaseControlProvider: ReleaseControlProvider,
    val deviceInfoProvider: DeviceInfoProvider,
    val scheduler: MainThreadDispatcher
) : AndroidViewModel(app) {

    /** Holds the model of the notification shown above the message. */
    class NotificationState(@JvmField val model: SGNotificationActionModel)

    @JvmField val title = ObservableField<String>()
    @JvmField val subtitle = ObservableField<String>()
    @JvmField val hasTitle = ObservableBoolean(false)
    @JvmField val contentVisibility = ObservableBoolean(false)
    @JvmField val statusVisibility = ObservableBoolean(false)
    @JvmField val statusInput = ObservableField<String>()
    @JvmField val statusConfirmation = ObservableField<String>()
    @JvmField val label = ObservableField<String>()
    @JvmField val labelVisibility = ObservableBoolean(false)
    @JvmField val flexi = ObservableField(SGCellFlexiModel())
    @JvmField val notificationActionVisibility = ObservableBoolean(false)
    @JvmField val notificationAction = SGNotificationActionModel()
    @JvmField val notificationState = NotificationState(SGNotificationActionModel())
    @JvmField val sendButtonVisibility = ObservableBoolean(true)
    @JvmField val loadingIndicatorVisibility = ObservableBoolean(false)
    @JvmField val body = ObservableField<SpannableString>()
    @JvmField val bodyVisibility = ObservableBoolean(false)
    @JvmField val bodyFilters = ObservableField<Array<InputFilter>>(arrayOf(InputFilter.LengthFilter(MAX_BODY_LENGTH)))
    @JvmField val subjectFilters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(MAX_SUBJECT_LENGTH))
    @JvmField val isSubjectEditable = ObservableBoolean(false)
    @JvmField val actionRowVisibility = ObservableBoolean(false)
    @JvmField val subject = ObservableField<String>("")
    @JvmField val activityRequest = MutableLiveData<kotlin.Pair<Intent, Int>>()

    /** The customer types the subject when the sub-topic allows it. */
    val useCustomSubject = ObservableBoolean(false)
    val customSubject: ObservableField<String> get() = subject

    val showProgress = ObservableBoolean(false)
    val isSendEnabled = ObservableBoolean(true)
    val sendButtonState = MutableLiveData<Pair<Boolean, Int>>()
    val sendError = MutableLiveData<String?>()
    val messageSentEvent = SingleLiveEvent<Void?>()
    val finishWithResult = SingleLiveEvent<Int>()

    /** The sub-topic a new message is about; null for a reply. */
    var selectedProduct: SecureMessageSubTopic? = null
    /** The message a reply answers; null for a new message. */
    var replyMessage: SecureMessage? = null
    val isReply: Boolean get() = replyMessage != null
    /** The account or card the message is about, sent as its related account number. */
    var referenceId: String = ""
    var messageKeyNo: Int = 0

    var isSending = false
    var isMessageSent = false
    var isSuccessAnimationRunning = false
    var businessLoanJob: Job? = null

    val scope = CoroutineScope(dispatcherProvider.mainDispatcher + Job())

    /**
     * Sets the screen up from the compose extras: a reply keeps the subject of the message it
     * answers, a new message takes its subject from the sub-topic and its reference from the
     * chosen account or card.
     */
    fun start(subTopic: SecureMessageSubTopic?, cardNumberUnhashed: String?, cardModel: SecureMessageCardModel?, parentMessage: SecureMessage?) {
        replyMessage = parentMessage
        if (parentMessage != null) {
            title.set(context.getString(R.string.AlroLia_ComposeReplyTitle))
            subject.set(parentMessage.subject)
            isSubjectEditable.set(false)
            return
        }
        selectedProduct = subTopic
        title.set(context.getString(R.string.AlroLia_ComposeTitle))
        if (subTopic != null) {
            useCustomSubject.set(subTopic.subjectEditable)
            isSubjectEditable.set(subTopic.subjectEditable)
            subject.set(if (subTopic.subjectEditable) "" else subTopic.formatLabel(context, Locale.getDefault()))
        }
        // A card is sent as the number of the account its hash names, as an account is.
        referenceId = cardNumberUnhashed ?: cardModel?.accountHash?.let { accountRepository.getAccountByHash(it)?.accountNumber } ?: ""
        // The chosen card or account shows as the accounts screen showed it: its name and number.
        val account = accountRepository.getAccounts().orEmpty().firstOrNull { it.accountNumber == cardNumberUnhashed }
        val accountLabel = cardModel?.let { it.cardName to it.cardNumber } ?: account?.let {
            AccountLabels.displayName(it) to if (it.isCreditCard) SecureMessage.AccountMasker.maskAccountNumber(it.formattedAccountNumber) else it.formattedAccountNumber
        }
        if (accountLabel != null) {
            flexi.set(SGCellFlexiModel().apply { subtitleText.set(accountLabel.first); leadingText.set(accountLabel.second) })
            labelVisibility.set(true)
        }
    }

    /**
     * Sends [messageText] unless a send is already running. An empty message, or an empty typed
     * subject, is refused with an error and nothing is sent.
     */
    fun send(messageText: String) {
        if (isSending || isMessageSent) return
        if (messageText.isBlank() || (useCustomSubject.get() && customSubject.get().isNullOrBlank())) {
            sendError.value = context.getString(R.string.AlroLia_ComposeMessageRequired)
            scheduler.createTracker(ClearSendErrorCallback(this), CLEAR_ERROR_DELAY)
            return
        }
        isSending = true
        showProgress.set(true)
        isSendEnabled.set(false)
        sendButtonState.value = false to context.resources.getInteger(R.integer.AlroLia_SendButtonAlphaDisabled)
        scope.launch { SendMessageCoroutine(this@AlroLiaComposeViewModel, messageText)() }
    }

    /** Records the key the bank gave the new message. */
    fun onMessageSent(messageKeyNo: Int) {
        this.messageKeyNo = messageKeyNo
        AnalyticsEvent.EventBuilder()
            .setId("secureMessage:messageSent")
            .putData("mesg_key_no", messageKeyNo.toString())
            .build(eventLogger)
    }

    override fun onCleared() {
        super.onCleared()
        scope.coroutineContext[Job]?.cancel()
    }

    companion object {
        const val MAX_SUBJECT_LENGTH = 40
        const val MAX_BODY_LENGTH = 2000
        const val CLEAR_ERROR_DELAY = 3000
    }
}
