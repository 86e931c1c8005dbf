package app.notifications

/**
 * Clears the app's own posted notifications of one kind; AuthenticationNotificationCanceller
 * removes the authentication-request ones.
 */
interface NotificationCanceller {
    fun cancelAuthenticationNotifications()
}
