/*
 * Bundles a client with a notification settings store.
 */
package notifications

import atomic.RepositoryController
import pushnotifications.PushNotificationSettingsProvider as DefaultNotificationPreferences
import notifications.subscriptions.NotificationPreferences

class AtomicClientHolder(
    store: DefaultNotificationPreferences,
    val atomicClient: RepositoryController
) {
    /**
     * The passed store is re-exposed as NotificationPreferences, so callers reach it only through
     * that type's members.
     */
    val store: NotificationPreferences = store
}
