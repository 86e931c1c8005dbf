/*
 * Implements SecureMessageRepository by calling AlroLiaApi, turning each SecureMessageDto into a
 * SecureMessage and pushing results into the injected SecureMessageStore's LiveData fields. All
 * dependencies are lateinit and are filled by the component in init, so every method relies on
 * that injection having run. Calls that change a message's state save or remove it in the store,
 * call refresh on it, then post a FenleToNavMenuRefreshEvent on the event bus. Failed responses
 * reach the suspending caller as IOException.
 */
package nz.co.belretro.droidbanking.contact.alrolia.common.providers

import timber.log.Timber

import androidx.annotation.VisibleForTesting
import app.clock2.ClockProvider
import app.contactus.di.ContactUsComponentHolder
import app.session4.EventBusProvider
import app.events2.FenleToNavMenuRefreshEvent
import java.io.IOException
import javax.inject.Inject
import nz.co.belretro.droidbanking.features.alrolia.logic.models.SecureMessage
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import app.ralvoria.SecureMessageRepository
import app.ralvoria.SecureMessageStore
import alrolia.api.AlroLiaApi

class AlroLiaProvider : SecureMessageRepository {

    @Inject
    lateinit var alroLiaServices: AlroLiaApi

    @Inject
    lateinit var alroLiaSession: SecureMessageStore

    @Inject
    lateinit var eventBusProvider: EventBusProvider

    @Inject
    lateinit var timestampProvider: ClockProvider

    /**
     * Server timestamps carry no offset, so the pattern is bound to a fixed zone, and
     * mapToSecureMessage parses every createdDate with it.
     */
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss")
        .run {
            try {
                // DateTimeZone.forID throws IllegalArgumentException for an unknown id; with the
                // fallback the formatter still works, but daylight-saving shifts are not applied.
                withZone(DateTimeZone.forID("Pacific/Auckland"))
            } catch (e: IllegalArgumentException) {
                // Fall back to a fixed +12:00 offset when the zone id is unavailable
                val formatter = withZone(DateTimeZone.forOffsetHours(12))
                Timber.e(e)
                formatter
            }
        }

    init {
        // This runs after the property initializers, so dateTimeFormatter already exists; until
        // this call returns, reading any lateinit field throws
        // UninitializedPropertyAccessException.
        ContactUsComponentHolder.getComponent().injectAlroLiaProvider(this)
    }

    override suspend fun fetchUnreadCount() {
        val alroLiaUnreadCountDto = alroLiaServices.getUnreadCount()
        // A null count from the API is stored as 0, so observers never receive null from here.
        alroLiaSession.unreadCountLiveData.value = alroLiaUnreadCountDto.count ?: 0
    }

    override suspend fun sendMessage(secureMessage: SecureMessage) {
        val result = alroLiaServices
            .deleteSecureMessage(secureMessage.messageId)

        // A failed response throws before the store is touched, so the local copy of the message
        // is left in place.
        if (!result.isSuccessful) {
            throw IOException()
        }

        alroLiaSession.deleteMessage(secureMessage)
        alroLiaSession.refresh()
        eventBusProvider.post(FenleToNavMenuRefreshEvent())
    }

    override suspend fun sendReply(
        messageKeyNo: Int,
        messageSubject: String,
        messageText: String,
    ) {
        // The reply is linked by the parent's key number; this method neither updates the store
        // nor posts a refresh event.
        val response = alroLiaServices.replySecureMessage(
            ReplySecureMessageDto(
                messageParams = ReplySecureMessageParamsDto(
                    messageSubject = messageSubject,
                    parentMessageKeyNo = messageKeyNo,
                    messageText = messageText
                )
            )
        )
        if (!response.isSuccessful) {
            throw IOException()
        }
    }

    override suspend fun markRead(secureMessage: SecureMessage): SecureMessage {
        val result = alroLiaServices.getSecureMessage(
            secureMessage.messageId,
            secureMessage.hasBeenRead.not()
        )
        val updatedSecureMessage = mapToSecureMessage(result)
        // The API sends a backslash followed by n as two characters; these are turned into real
        // line breaks, so "Hi", backslash, n, "there" becomes two lines.
        updatedSecureMessage.messageText = result.text?.replace("\\n", "\n") ?: ""
        // Set to true whatever the response says, so the saved copy always counts as read.
        updatedSecureMessage.hasBeenRead = true

        updatedSecureMessage.hasLoadedDetails = true
        alroLiaSession.saveMessage(updatedSecureMessage)
        alroLiaSession.refresh()
        eventBusProvider.post(FenleToNavMenuRefreshEvent())
        return updatedSecureMessage
    }

    override suspend fun fetchInbox() {
        // Both lists are cleared before the network call; if getAlroLia throws, they stay empty
        // and loadingLiveData stays false.
        alroLiaSession.loadingLiveData.value = false
        alroLiaSession.archivedMessagesLiveData.value = mutableListOf()
        alroLiaSession.messagesLiveData.value = mutableListOf()

        val unreadMessages = mutableListOf<SecureMessage>()
        val pinnedMessages = mutableListOf<SecureMessage>()

        val messageList = alroLiaServices.getAlroLia()

        val alroLia = messageList.map {
            mapToSecureMessage(it)
        }

        // Customer-initiated messages go to messagesLiveData and all others to
        // archivedMessagesLiveData, each list keeping server order.
        alroLia.forEach {
            if (it.isCustomerInitiated) {
                pinnedMessages.add(it)
            } else {
                unreadMessages.add(it)
            }
        }
        alroLiaSession.archivedMessagesLiveData.value = unreadMessages
        alroLiaSession.messagesLiveData.value = pinnedMessages

        alroLiaSession.refresh()

        // Set only after both lists and refresh are done, so true means the new lists are in
        // place.
        alroLiaSession.loadingLiveData.value = true
    }

    override suspend fun sendMessage(
        topicKey: String,
        messageSubject: String,
        messageText: String,
        relatedAccountNumber: String,
    ): Int {
        val response = alroLiaServices.createSecureMessage(
            CreateSecureMessageDto(
                messageParams = CreateSecureMessageParamsDto(
                    topicKey = topicKey,
                    messageSubject = messageSubject,
                    relatedAccountNumber = relatedAccountNumber,
                    messageText = messageText
                )
            )
        )
        // Only a 400 counts as failure; any other status returns messageKeyNo as the new message's
        // key.
        if (response.statusCode == 400) {
            throw IOException("Status code=${response.statusCode}")
        }
        return response.messageKeyNo
    }

    @VisibleForTesting
    internal fun mapToSecureMessage(dto: SecureMessageDto): SecureMessage {
        // Every nullable DTO field falls back to 0, an empty string or false, so a sparse DTO
        // still yields a complete SecureMessage.
        return SecureMessage(0).apply {
            try {
                // A missing or malformed createdDate falls back to the clock's current time
                // instead of failing the whole mapping.
                createdDate = dateTimeFormatter.parseDateTime(dto.createdDate)
            } catch (e: Exception) {
                createdDate = timestampProvider.getNow()
            }
            messageId = dto.messageKeyNo ?: 0
            typeCode = dto.messageType?.code ?: ""
            typeDescription = dto.messageType?.description ?: ""
            subject = dto.messageSubject ?: ""
            referenceNumber = dto.referenceNumber ?: ""
            statusCode = dto.statusCode ?: ""
            linkedAccountNumber = dto.linkedAccountNumber ?: ""
            messageText = dto.text ?: ""

            // Matches "Y" in any case, such as "y"; null or any other value gives false.
            isCustomerInitiated = "Y".equals(dto.customerInitiated, ignoreCase = true)
            // Messages the customer started count as read even when dto.read is false or null.
            hasBeenRead = isCustomerInitiated || dto.read == true
            actionCanReply = dto.actions?.canMsgBeReplied == true
            actionCanDelete = dto.actions?.canMsgBeDeleted == true
        }
    }
}
