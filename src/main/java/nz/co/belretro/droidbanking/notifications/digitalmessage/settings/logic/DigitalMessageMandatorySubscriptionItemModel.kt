/*
 * Models a mandatory subscription row that keeps its notification type and passes null to the base
 * subscription model.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.settings.logic

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType

class DigitalMessageMandatorySubscriptionItemModel(val notificationType: NotificationType) : DigitalMessageSubscriptionItemModel(null)
