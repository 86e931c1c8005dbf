/*
 * Retrofit HTTP definitions for notification subscriptions: list, create per customer, update,
 * delete and set delivery points, each as a suspend call returning a Response wrapper.
 */
package notifications.subscriptions;

import retrofit2.Response;

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationDeliveryPointsDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionCollectionDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionListFromServerDTO;
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationUpdateSubscriptionDTO;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SubscriptionsApi {
    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root and drops any path
     * segment in the base URL.
     */
    @PUT("/v1/notifications/communications/subscriptions/{subscriptionId}/delivery-points")
    Object addDeliveryPoints(@Path("subscriptionId") String subscriptionId, @retrofit2.http.Body PushNotificationDeliveryPointsDTO pushNotificationDeliveryPointsDTO, kotlin.coroutines.Continuation<? super Response<Void>> continuation);

    /**
     * Response<Void> carries only status and headers; a non-2xx status returns a Response rather
     * than throwing, so callers must check isSuccessful.
     */
    @retrofit2.http.DELETE("/v1/notifications/communications/subscriptions/{subscriptionId}")
    Object deleteSubscription(@Path("subscriptionId") String subscriptionId, kotlin.coroutines.Continuation<? super Response<Void>> continuation);

    @GET("/v1/notifications/communications/subscriptions")
    Object getSubscriptions(kotlin.coroutines.Continuation<? super Response<PushNotificationSubscriptionListFromServerDTO>> continuation);

    /**
     * This is the only endpoint under customers rather than communications; the customer number
     * goes in the path and type is sent as a query parameter, which Retrofit omits when it is
     * null.
     */
    @POST("/v1/notifications/customers/{customerNumber}/subscriptions")
    Object setSubscriptions(@Path("customerNumber") String customerNumber, @Query("type") String type, @retrofit2.http.Body PushNotificationSubscriptionCollectionDTO pushNotificationSubscriptionCollectionDTO, kotlin.coroutines.Continuation<? super Response<PushNotificationSubscriptionListFromServerDTO>> continuation);

    /**
     * Returns the single updated subscription, unlike the list-shaped responses of the GET and
     * POST calls.
     */
    @PUT("/v1/notifications/communications/subscriptions/{subscriptionId}")
    Object updateSubscription(@Path("subscriptionId") String subscriptionId, @retrofit2.http.Body PushNotificationUpdateSubscriptionDTO pushNotificationUpdateSubscriptionDTO, kotlin.coroutines.Continuation<? super Response<PushNotificationSubscriptionFromServerDTO>> continuation);
}
