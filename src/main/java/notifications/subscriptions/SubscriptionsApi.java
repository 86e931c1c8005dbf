package notifications.subscriptions;

import l50.z_2;

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationDeliveryPointsDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionCollectionDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionListFromServerDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationUpdateSubscriptionDTO;

import p50.f;
import p50.o_2;
import p50.p_2;
import p50.s_2;
import p50.t_2;

/**
 * Subscription-level calls share the communications path, and only setSubscriptions uses the
 * customers path.
 */
public interface SubscriptionsApi {
    /**
     * The string in each subscriptionId annotation equals the {subscriptionId} placeholder. Keep
     * them identical when renaming either one.
     */
    @p_2("/v1/notifications/communications/subscriptions/{subscriptionId}/delivery-points")
    Object addDeliveryPoints(@s_2("subscriptionId") String subscriptionId, @p50.a_2 PushNotificationDeliveryPointsDTO pushNotificationDeliveryPointsDTO, lc.d<? super z_2<Void>> continuation);

    @p50.b_2("/v1/notifications/communications/subscriptions/{subscriptionId}")
    Object deleteSubscription(@s_2("subscriptionId") String subscriptionId, lc.d<? super z_2<Void>> continuation);

    @f("/v1/notifications/communications/subscriptions")
    Object getSubscriptions(lc.d<? super z_2<PushNotificationSubscriptionListFromServerDTO>> continuation);

    /**
     * customerNumber fills the path placeholder, and type is bound under the name "type".
     */
    @o_2("/v1/notifications/customers/{customerNumber}/subscriptions")
    Object setSubscriptions(@s_2("customerNumber") String customerNumber, @t_2("type") String type, @p50.a_2 PushNotificationSubscriptionCollectionDTO pushNotificationSubscriptionCollectionDTO, lc.d<? super z_2<PushNotificationSubscriptionListFromServerDTO>> continuation);

    /**
     * Same path as deleteSubscription, without the delivery-points suffix.
     */
    @p_2("/v1/notifications/communications/subscriptions/{subscriptionId}")
    Object updateSubscription(@s_2("subscriptionId") String subscriptionId, @p50.a_2 PushNotificationUpdateSubscriptionDTO pushNotificationUpdateSubscriptionDTO, lc.d<? super z_2<PushNotificationSubscriptionFromServerDTO>> continuation);
}
