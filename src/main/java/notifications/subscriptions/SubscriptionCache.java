/*
 * Contract for holding push-notification subscription state as server DTO types: single
 * subscriptions, a full server list, pending entries and channel lists per type.
 */
package notifications.subscriptions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionListFromServerDTO;

public interface SubscriptionCache {
    void addSubscriptions(List<? extends PushNotificationSubscriptionFromServerDTO.Subscription> subscriptions);

    /**
     * Builds a subscription object from a notification type, a channel string and a BigDecimal
     * criteria value, so decimal amounts stay exact rather than being rounded as floating point.
     */
    PushNotificationSubscriptionFromServerDTO.Subscription createSubscription(NotificationType notificationType, String channel, BigDecimal criteria);

    PushNotificationSubscriptionFromServerDTO.Subscription findSubscription(NotificationType notificationType);

    /**
     * Returns the concrete ArrayList type, so callers can mutate the result; whether that changes
     * the held state depends on the implementation.
     */
    ArrayList<PushNotificationSubscriptionFromServerDTO.Subscription> getPendingSubscriptions();

    PushNotificationSubscriptionListFromServerDTO getSubscriptionList();

    void removeSubscription(String subscription);

    void setChannels(String type, List<String> channel);

    void setSubscription(PushNotificationSubscriptionFromServerDTO set);

    void setSubscriptionList(PushNotificationSubscriptionListFromServerDTO subscription);

    void setSubscriptions(List<? extends PushNotificationSubscriptionFromServerDTO.Subscription> subscriptions);
}
