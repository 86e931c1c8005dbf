/*
 * Turns incoming Firebase push messages into app actions or system notifications. Each message
 * first points the injected dispatcher's listener at this service's notificationDelegate. Messages
 * are routed by their notification title. "security" and "authentication request" start coroutines
 * in the dispatcher's scope. Any other title becomes NotificationData and goes through that
 * listener, which builds and posts the notification.
 */
package nz.co.belretro.droidbanking.features.firebasemessaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.launch
import notifications.MessageReceivedCoroutine
import notifications.NotificationData
import notifications.NotificationDispatcher
import notifications.PaymentRequestCoroutine
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity
import logging.Logger
import java.util.Locale
import javax.inject.Inject

/**
 * Dependency-injected entry point for FirebaseMessagingService
 */
class CommonFirebaseMessagingService: com.google.firebase.messaging.FirebaseMessagingService(){

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    @Inject
    lateinit var messagingLogic: NotificationDispatcher

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Reassigned on every message so that the else branch below, which calls through listener,
        // reaches this service's delegate.
        messagingLogic.listener = notificationDelegate

        Logger.debug("MessagingViewLogic, data payload: " + remoteMessage.data)

        val notification = remoteMessage.notification

        // A null notification (a data-only message) skips all handling, so only the data payload
        // above is logged.
        notification?.let {
            Logger.debug("MessagingViewLogic, message received: ${notification.title}")

            // Lower-casing with a fixed locale keeps matching independent of the device language,
            // so "Security" takes the first branch. A null title falls to else.
            val payloadType = notification.title?.lowercase(Locale.ENGLISH)

            when (payloadType) {
                "security" -> {
                    messagingLogic.scope.launch(block = MessageReceivedCoroutine(messagingLogic))
                }
                "authentication request" -> {
                    messagingLogic.scope.launch(block = PaymentRequestCoroutine(messagingLogic))
                }
                else -> {
                    val intent = messagingLogic.paymentsDataSource.newIntentForClass(messagingLogic.context, PersonalFenleToActivity::class.java)

                    val messageId = remoteMessage.messageId

                    // The notification id comes from the message id's hash, and a null id gives 0.
                    // Two such messages therefore share id 0, and the later one replaces the
                    // earlier in the tray.
                    val messageIdInt: Int = messageId?.hashCode() ?: 0

                    // With CLEAR_TOP, if the activity is already in the task, the activities above
                    // it are closed when the notification is tapped.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    val notificationData = NotificationData(
                        channelId = messagingLogic.context.getString(R.string.Notification_DefaultChannelID),
                        color = messagingLogic.context.getColor(R.color.SG_Blue),
                        intent = intent,
                        title = notification.title,
                        message = notification.body,
                        messageId = messageIdInt)

                    messagingLogic.listener?.onNotification(notificationData)
                }
            }
        }
    }

    private val notificationDelegate = object : NotificationDispatcher.Listener {
        override fun onNotification(notificationData: NotificationData) {
            // The request code is the notification id. ONE_SHOT lets the tap fire once, and IMMUTABLE stops
            // other apps from changing the intent.
            val intent = PendingIntent.getActivity(this@CommonFirebaseMessagingService,
                notificationData.messageId,
                notificationData.intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

            // Auto-cancel removes the notification once it is tapped. BigTextStyle shows the full
            // message when the notification is expanded, beyond the single collapsed line.
            val notificationBuilder = NotificationCompat.Builder(this@CommonFirebaseMessagingService,
                notificationData.channelId)
                .setSmallIcon(notificationData.smallIconResource)
                .setAutoCancel(true)
                .setColor(notificationData.color)
                .setContentIntent(intent)
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationData.message))
                .setSound(RingtoneManager.getDefaultUri(notificationData.ringtoneType))

            // getSystemService can return null, hence the safe call. Posting with an id that is
            // already shown replaces that notification.
            val notificationManager = this@CommonFirebaseMessagingService.applicationContext.getSystemService(
                NotificationManager::class.java)

            notificationManager?.notify(notificationData.messageId, notificationBuilder.build())
        }
    }
}
