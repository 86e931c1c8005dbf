/*
 * Receives Firebase Cloud Messaging pushes and token updates and routes them through the injected
 * messaging logic. For a message with a notification part, the title decides the path: "security"
 * or "authentication request" launches the matching handler on the logic's coroutine scope, and
 * any other title is posted as a system notification that opens BaseFenleToActivity. Messages
 * without a notification part are only logged. A new token is first stored and then synced. Hilt
 * must inject the messaging logic before either callback runs.
 */
package nz.co.belretro.droidbanking.features.firebasemessaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import m90.a_2

import messaging.MessagingViewLogic
import messaging.NotificationData

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.BaseFenleToActivity

import java.util.Locale

@AndroidEntryPoint
class DroidBankingFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var messagingLogic: MessagingViewLogic

    override fun onMessageReceived(message: RemoteMessage) {
        val logic = messagingLogic

        // Builds and posts the notification. The same notification id serves as the PendingIntent
        // request code and the notify id, so a repeated id replaces the earlier notification.
        // FLAG_ONE_SHOT lets the content intent fire only once, and FLAG_IMMUTABLE stops other
        // apps from changing it.
        val showNotification: (NotificationData) -> Unit = { notificationData ->
            val intent = notificationData.intent
            val context: Context = this@DroidBankingFirebaseMessagingService
            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationData.notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val body = notificationData.body
            val notification = NotificationCompat
                .Builder(context, notificationData.channelId)
                .setSmallIcon(notificationData.smallIcon)
                .setAutoCancel(true)
                .setColor(notificationData.color)
                .setContentIntent(pendingIntent)
                .setContentTitle(notificationData.title)
                .setContentText(body)
                .setStyle(NotificationCompat.BigTextStyle()
                            .bigText(body))
                .setSound(RingtoneManager.getDefaultUri(notificationData.ringtoneType))
                .build()

            context.applicationContext.getSystemService(NotificationManager::class.java)
                ?.notify(notificationData.notificationId, notification)
        }

        // The whole data payload is logged for every message, including data-only ones.
        a_2.b("MessagingViewLogic, data payload: ${message.data}")

        // Data-only messages have no notification part, so nothing more happens after the log
        // above.
        message.notification?.let { notification ->
            a_2.b("MessagingViewLogic, message received: ${notification.title}")

            // Security and authentication pushes are handled by the messaging logic,
            // anything else is shown as a notification
            when (notification.title?.lowercase(Locale.ENGLISH)) {
                "security" -> logic.scope.launch {
                    // The handler is launched on the logic's scope rather than run inline, so this
                    // callback returns without waiting for it.
                    logic.handleSecurity()
                }
                "authentication request" -> logic.scope.launch {
                    logic.handleAuthenticationRequest()
                }
                else -> {
                    // The context and intent come from the messaging logic, not from this service;
                    // only the final posting uses the service context.
                    val context = logic.context
                    val intent = logic.handlerProvider
                        .createIntent(
                            context,
                            BaseFenleToActivity::class.java
                        )
                    // Hashing the message id gives a stable int. A null messageId gives 0, so all
                    // such messages share one slot and each one replaces the last.
                    val notificationId = message.messageId?.hashCode() ?: 0
                    // If BaseFenleToActivity is already in the task, the activities above it are
                    // cleared instead of a second copy being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    val channelId = context.getString(R.string.Notification_DefaultChannelID)
                    val color = context.getColor(R.color.SG_Blue)

                    // The title and body are passed as received, so either can be null.
                    showNotification(
                        NotificationData(
                            channelId,
                            color,
                            intent,
                            notification.title,
                            notification.body,
                            notificationId
                        )
                    )
                }
            }
        }
    }

    /**
     * The token is saved locally before the sync, so a stored copy exists even if the sync fails.
     */
    override fun onNewToken(token: String) {
        with(messagingLogic) {
            pushTokenStore.save(token)
            tokenSync.sync(token)
        }
    }
}
