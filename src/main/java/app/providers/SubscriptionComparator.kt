/*
 * Orders subscriptions alphabetically by their notification titles, looking each title up through
 * the view model's application on every comparison. Two subscriptions with equal titles compare as
 * 0.
 */
package app.providers

import android.app.Application
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO.Subscription
import app.notifications.feedsettings.NotificationTexts

class SubscriptionComparator(val viewModel: NotificationFeedViewModel) : Comparator<Subscription> {
    override fun compare(o1: Subscription, o2: Subscription): Int {
        return compareValues(
            NotificationTexts.getNotificationTitle(
                viewModel.getApplication<Application>(),
                o1.getSubscriptionType().id
            ),
            NotificationTexts.getNotificationTitle(
                viewModel.getApplication<Application>(),
                o2.getSubscriptionType().id
            )
        )
    }
}
