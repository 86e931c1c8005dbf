/*
 * Wraps the remote subscription API and copies each successful change into the local subscription
 * cache. Every method makes one API call and updates the cache only when the call succeeds, so a
 * failed call leaves the cache untouched. The Boolean methods return the success flag. The others
 * return the parsed body typed as Serializable, or null when the call fails or the body is empty.
 */
package pushnotifications

import java.io.Serializable
import notifications.subscriptions.SubscriptionCache
import notifications.subscriptions.SubscriptionRemoteDataSource
import notifications.subscriptions.SubscriptionsApi
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationDeliveryPointsDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionCollectionDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionListFromServerDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationUpdateSubscriptionDTO

class NotificationSubscriptionProvider(private val notificationSubscriptionIDSService: SubscriptionsApi, private val subscriptionListProvider: SubscriptionCache) : SubscriptionRemoteDataSource {
    override suspend fun addDeliveryPoints(subscriptionId: String, deliveryPoints: PushNotificationDeliveryPointsDTO): Boolean {
        val response = notificationSubscriptionIDSService.addDeliveryPoints(subscriptionId, deliveryPoints)
        // The cache stores only the deliveryPoints list, under this subscription id.
        if (response.isSuccessful)
            subscriptionListProvider.setChannels(subscriptionId, deliveryPoints.deliveryPoints)
        return response.isSuccessful
    }

    override suspend fun removeSubscription(subscriptionId: String): Boolean {
        val response = notificationSubscriptionIDSService.deleteSubscription(subscriptionId)
        // The cache entry is removed only after the server confirms the deletion.
        if (response.isSuccessful) {
            subscriptionListProvider.removeSubscription(subscriptionId)
        }
        return response.isSuccessful
    }

    override suspend fun fetchSubscriptions(): Serializable? {
        val response = notificationSubscriptionIDSService.getSubscriptions()
        // A successful response with a null body is treated like a failure: nothing is cached and
        // null is returned.
        val subscriptions: PushNotificationSubscriptionListFromServerDTO? = if (response.isSuccessful) response.body() else null
        subscriptions?.let {
            subscriptionListProvider.setSubscriptionList(it)
        }
        return subscriptions
    }

    override suspend fun createSubscriptions(userId: String, deviceType: String, subscriptionCollection: PushNotificationSubscriptionCollectionDTO): Serializable? {
        val response = notificationSubscriptionIDSService.setSubscriptions(userId, deviceType, subscriptionCollection)
        val subscriptions: PushNotificationSubscriptionListFromServerDTO? = if (response.isSuccessful) response.body() else null
        // Creating adds the returned list to the cache, whereas fetchSubscriptions sets the whole
        // cached list from the server's copy.
        subscriptions?.let {
            subscriptionListProvider.addSubscriptions(it.subscriptionList)
        }
        return subscriptions
    }

    override suspend fun updateSubscription(subscriptionId: String, subscription: PushNotificationUpdateSubscriptionDTO): Serializable? {
        val response = notificationSubscriptionIDSService.updateSubscription(subscriptionId, subscription)
        val subscriptionResponse: PushNotificationSubscriptionFromServerDTO? = if (response.isSuccessful) response.body() else null
        // Only the single updated subscription returned by the server is written back into the
        // cache.
        subscriptionResponse?.let {
            subscriptionListProvider.setSubscription(it)
        }
        return subscriptionResponse
    }
}
