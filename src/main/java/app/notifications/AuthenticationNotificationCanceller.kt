/*
 * Cancels the active notifications whose title, lowercased, equals "authentication request", and
 * leaves all other notifications alone.
 */
package app.notifications

import android.app.NotificationManager
import android.content.Context
import java.util.Locale

class AuthenticationNotificationCanceller(private val context: Context) : NotificationCanceller {

    override fun cancelAuthenticationNotifications() {
        // If the system service is unavailable, the call returns null and nothing is cancelled.
        context.getSystemService(NotificationManager::class.java)?.apply {
            activeNotifications.forEach {
                // A missing title becomes an empty string, which never matches. Locale.ENGLISH
                // keeps the lowercasing the same whatever the device locale is.
                if (it.notification.extras
                        .getString("android.title").orEmpty()
                        .lowercase(Locale.ENGLISH) == "authentication request") {
                    // A tagged notification can only be cancelled with both its tag and its id.
                    cancel(it.tag, it.id)
                }
            }
        }
    }
}
