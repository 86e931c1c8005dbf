/*
 * Keeps the server's push subscription list in memory and answers lookups against it. One DTO
 * holds the mutable list. Every read and write goes through that list in place, and
 * setSubscriptionList swaps the whole DTO. A subscription matches a notification type when its
 * subscriptionType id equals the type's subscriptionCode. The "pushNotification" delivery point
 * marks it as a push subscription. setChannels, setSubscription and addSubscriptions put their
 * items at index 0, so recently changed entries sit first and win in first-match lookups.
 */
package pushnotifications

import java.math.BigDecimal

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO.Subscription
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionListFromServerDTO
import notifications.subscriptions.SubscriptionCache

class PushNotificationSubscriptionStore : SubscriptionCache {
    /**
     * A default-constructed DTO until setSubscriptionList replaces it.
     */
    private var subscriptionList = PushNotificationSubscriptionListFromServerDTO()

    /**
     * Returns the held instance itself, so a caller's changes to it show up in later lookups here.
     */
    override fun getSubscriptionList(): PushNotificationSubscriptionListFromServerDTO = subscriptionList

    override fun setSubscriptionList(subscription: PushNotificationSubscriptionListFromServerDTO) {
        subscriptionList = subscription
    }

    override fun findSubscription(notificationType: NotificationType): Subscription? {
        for (subscription in subscriptionList.subscriptionList) {
            // The first match in list order is returned, so an entry moved to the front wins over
            // later ones of the same type.
            if (subscription.subscriptionType.id == notificationType.subscriptionCode)
                return subscription
        }
        return null
    }

    override fun getPendingSubscriptions(): ArrayList<Subscription> {
        val subscriptions = ArrayList<Subscription>()
        for (subscription in subscriptionList.subscriptionList) {
            // Matches the exact element "pushNotification" in the delivery points list.
            if (subscription.deliveryPointsList.contains("pushNotification"))
                subscriptions.add(subscription)
        }
        return subscriptions
    }

    override fun setChannels(subscriptionId: String, deliveryPoints: List<String>) {
        val mutableList = subscriptionList.subscriptionList
        for (pushNotification in mutableList) {
            if (pushNotification.id == subscriptionId) {
                // The cast needs the caller to pass an ArrayList; any other List type throws
                // ClassCastException.
                pushNotification.setDeliveryPointsList(deliveryPoints as ArrayList<String>)
                mutableList.remove(pushNotification)
                mutableList.add(0, pushNotification)
                // Leaving the loop right after the list is changed keeps its iterator from
                // advancing over the altered list.
                break
            }
        }
    }

    override fun addSubscriptions(subscriptionList: List<Subscription>) {
        // Prepends the given items in their order, with no duplicate check, so an id already
        // stored can appear twice.
        this.subscriptionList.subscriptionList.addAll(0, subscriptionList)
    }

    // Reorders the stored subscriptions so that those in the given list come first.
    override fun setSubscriptions(subscriptionList: List<Subscription>) {
        this.subscriptionList.subscriptionList.apply {
            // sortedWith returns a new list before clear runs, and it is stable. Example: stored
            // [A, B, C] with given [C] becomes [C, A, B].
            sortedWith(SubscriptionPriorityComparator(subscriptionList)).also {
                this.clear()
                this.addAll(it)
            }
        }
    }

    override fun removeSubscription(subscriptionId: String) {
        val iterator = this.subscriptionList.subscriptionList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == subscriptionId) {
                // Removing through the iterator allows deletion during the loop; only the first
                // entry with that id is removed.
                iterator.remove()
                break
            }
        }
    }

    override fun createSubscription(
        notificationType: NotificationType,
        account: String?,
        amount: BigDecimal
    ): Subscription? {
        for (subscription in this.subscriptionList.subscriptionList) {
            // Skips entries of another type and entries without the push delivery point.
            if (notificationType.subscriptionCode != subscription.subscriptionType.id || !subscription.deliveryPointsList.contains("pushNotification")) {
                continue
            } else if (account == subscription.criteria?.account) {
                // compareTo ignores scale, so 10.0 and 10.00 match, while equals would treat them
                // as different.
                val amountIntegerPart = amount.compareTo(subscription.criteria?.amount ?: null)

                if (amountIntegerPart == 0) {
                    return subscription
                }
            }
        }
        return null
    }

    // Replaces the stored subscription with the same id and moves it to the front.
    override fun setSubscription(subscription: PushNotificationSubscriptionFromServerDTO) {
        val mutableList = subscriptionList.subscriptionList
        val iterator = mutableList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            // If no stored id matches, the new subscription is not added at all.
            if (item.id == subscription.subscription.id) {
                iterator.remove()
                mutableList.add(0, subscription.subscription)
                break
            }
        }
    }

    /**
     * Entries found in parameter sort before the rest, and two entries on the same side compare
     * equal. contains scans the list, so each comparison is linear in its size.
     */
    class SubscriptionPriorityComparator(val parameter: List<Subscription>) : Comparator<Subscription?> {
        override fun compare(o1: Subscription?, o2: Subscription?): Int {
            val o1Contains = parameter.contains(o1)
            val o2Contains = parameter.contains(o2)
            return compareValues(o2Contains, o1Contains)
        }
    }
}
