/*
 * Extends the simple style-guide cell model with a fixed NotificationType, so each cell instance
 * carries the notification kind it stands for.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.logic

import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel

class EverydayAccountNotificationTypeModel(
        val notificationType: NotificationType
) : SGCellSimpleModel()
