/*
 * Handles a click on a cell in the cards notification settings list. It looks up the model at the
 * clicked position in the activity's view model and acts only on notification type cells: for each
 * it logs an analytics event with the type's subscription code. When that type is the credit card
 * payment due type, it also builds an intent for the no-criteria setup screen, attaches the type,
 * and posts the intent through startActivityEvent for the activity to start. Other types only log
 * the event.
 */
package cyrilor

import android.content.Intent
import analytics.AnalyticsEvent
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.notifications.digitalmessage.cards.logic.CardsNotificationSettingsTypeModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.cards.ui.CardsNotificationSettingsActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import app.notifications.setup.NotificationBundle

class CardsNotificationSettingsClickListener(val activity: CardsNotificationSettingsActivity) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        val notificationSettingsActivity = activity
        val viewModel = notificationSettingsActivity.viewModel
        // The position must be in range, and the cast throws if the item is not an SGCellModel.
        val item: SGCellModel = viewModel.items.items[position] as SGCellModel
        if (item is CardsNotificationSettingsTypeModel) {
            AnalyticsEvent.EventBuilder().apply {
                setId("notificationSettings:create:2.setUp")
                putData("notificationType", item.notificationType.subscriptionCode)
                build(viewModel.eventLoggerProvider)
            }
            val notificationType = item.notificationType
            // Types are matched by subscription code, not by object identity.
            if (notificationType.subscriptionCode == NotificationType.CREDIT_CARD_PAYMENT_DUE.subscriptionCode) {
                val intent: Intent = viewModel.androidFrameworkClassFactory.newIntentForClass(
                    viewModel.app,
                    SetupNoCriteriaNotificationActivity::class.java
                )
                // Sets the type through a NotificationBundle wrapping this same intent before the
                // intent is posted.
                NotificationBundle(intent).notificationType = notificationType
                viewModel.startActivityEvent.setValue(intent)
            }
        }
    }

}
