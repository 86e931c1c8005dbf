/*
 * Suspend-style contract for the remote side of push-notification subscriptions: creating,
 * fetching, updating and removing them and adding delivery points, each taking a Continuation as
 * its final argument.
 */
package notifications.subscriptions;


import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationDeliveryPointsDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionCollectionDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationUpdateSubscriptionDTO;

public interface SubscriptionRemoteDataSource {
    /**
     * Completes with a Boolean; the Object return is either that result or Kotlin's suspension
     * marker, and failures can surface as thrown exceptions.
     */
    Object addDeliveryPoints(String subscriptionId, PushNotificationDeliveryPointsDTO pushNotificationDeliveryPointsDTO, kotlin.coroutines.Continuation<? super Boolean> continuation) throws Exception;

    /**
     * The create, fetch and update calls resolve to a Serializable, so callers must cast the result.
     */
    Object createSubscriptions(String customerNumber, String type, PushNotificationSubscriptionCollectionDTO pushNotificationSubscriptionCollectionDTO, kotlin.coroutines.Continuation continuation) throws Exception;

    Object fetchSubscriptions(kotlin.coroutines.Continuation continuation) throws Exception;

    /**
     * Also completes with a Boolean and is keyed only by the subscription id.
     */
    Object removeSubscription(String subscriptionId, kotlin.coroutines.Continuation<? super Boolean> continuation) throws Exception;

    Object updateSubscription(String subscriptionId, PushNotificationUpdateSubscriptionDTO pushNotificationUpdateSubscriptionDTO, kotlin.coroutines.Continuation continuation) throws Exception;
}
