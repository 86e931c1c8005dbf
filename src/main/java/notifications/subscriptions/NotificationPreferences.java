/*
 * Contract keyed by a subscription type string for checking, clearing and saving a subscription
 * together with its id and value.
 */
package notifications.subscriptions;

import androidx.annotation.NonNull;

public interface NotificationPreferences {
    boolean isSubscribed(@NonNull String subscriptionType);

    void clearSubscription(@NonNull String subscriptionType);

    void saveSubscription(@NonNull String subscriptionType, @NonNull String subscriptionId, @NonNull String value);
}
