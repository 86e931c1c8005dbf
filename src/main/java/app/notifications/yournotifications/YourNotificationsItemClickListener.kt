/*
 * Handles taps on the notification list, where the tapped row's model decides which setup screen's
 * intent is posted through the view model's event streams. A mandatory subscription row posts an
 * intent for the mandatory information screen to startActivityEvents. A regular subscription row
 * whose type id is a balance alert posts one for the setup screen, and one whose id is an
 * overdraft alert posts one for the no-criteria setup screen, both to
 * startActivityForResultEvents. Any other row does nothing.
 */
package app.notifications.yournotifications

import app.notifications.feedsettings.NotificationTexts
import app.notifications.setup.NotificationBundle

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.models.PushNotificationSubscriptionFromServerDTO.Subscription
import nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui.MandatoryNotificationInformationActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageMandatorySubscriptionItemModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic.DigitalMessageSubscriptionItemModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class YourNotificationsItemClickListener(val activity: YourNotificationsActivity) :
    CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        activity.viewModel.apply {
            // Position must index items.items, and the row must be an SGCellModel, or the cast
            // throws.
            val item = items.items[position] as SGCellModel
            when {
                // The mandatory type is tested first, so it wins if a row is both types.
                item is DigitalMessageMandatorySubscriptionItemModel -> {
                    val intent = androidFrameworkClassFactory.newIntentForClass(
                        context,
                        MandatoryNotificationInformationActivity::class.java
                    )
                    val bundle = NotificationBundle(intent)
                    val dmMandatorySubscriptionItemModel =
                        item as DigitalMessageMandatorySubscriptionItemModel
                    // isEnabled is set true only when the row's description equals
                    // mandatoryLoanSubtitle; otherwise the bundle's own value stays.
                    if (dmMandatorySubscriptionItemModel.description.get() == mandatoryLoanSubtitle) {
                        bundle.isEnabled = true
                    }
                    // The bundle fields are set before the intent is posted.
                    bundle.notificationType = dmMandatorySubscriptionItemModel.notificationType
                    startActivityEvents.setValue(intent)
                }

                item is DigitalMessageSubscriptionItemModel -> {
                    val applicableNotificationIds: Collection<String?> =
                        NotificationTexts.balanceAlertTypes
                    val dmSubscriptionItemModel = item as DigitalMessageSubscriptionItemModel
                    val id: String? =
                        dmSubscriptionItemModel.subscription?.subscriptionType?.id
                    // Balance types are tested before overdraft types, so an id in both opens the
                    // setup screen. A null id matches only if a list holds null.
                    if (applicableNotificationIds.contains(id)) {
                        val intent = androidFrameworkClassFactory.newIntentForClass(
                            context,
                            SetupNotificationActivity::class.java
                        )
                        val subscription: Subscription? = dmSubscriptionItemModel.subscription
                        val notificationBundle = NotificationBundle(intent)
                        notificationBundle.subscription = subscription
                        startActivityForResultEvents.setValue(intent)
                    } else if (NotificationTexts.overdraftAlertTypes
                            .contains(dmSubscriptionItemModel.subscription?.subscriptionType?.id)
                    ) {
                        val intent =
                            androidFrameworkClassFactory.newIntentForClass(
                                context,
                                SetupNoCriteriaNotificationActivity::class.java
                            )
                        val subscription: Subscription? = dmSubscriptionItemModel.subscription
                        val notificationBundle = NotificationBundle(intent)
                        notificationBundle.subscription = subscription
                        startActivityForResultEvents.setValue(intent)
                    }
                }
            }
        }
    }
}
