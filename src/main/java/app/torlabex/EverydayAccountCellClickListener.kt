/*
 * Handles taps on notification-type cells in the everyday accounts list. It logs an analytics
 * event, then picks a setup screen by the type's subscription code and posts the intent to the
 * view model's startActivityForResult live event. Codes in NotificationTexts.balanceAlertTypes
 * open SetupNotificationActivity, codes in overdraftAlertTypes open
 * SetupNoCriteriaNotificationActivity, and any other code opens nothing.
 */
package app.torlabex

import android.app.Application
import android.content.Intent
import analytics.AnalyticsEvent
import app.notifications.feedsettings.NotificationTexts
import app.notifications.setup.NotificationBundle
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.logic.EverydayAccountNotificationTypeModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.ui.EverydayAccountsActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.ui.SetupNotificationActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent

class EverydayAccountCellClickListener(
    private val activity: EverydayAccountsActivity
) : CellViewHolder.OnCellClickListener {

    override fun onCellClick(position: Int) {
        val viewModel = activity.viewModel
        // The cast throws if the item at this position is not an SGCellModel; SGCellModel items of
        // other subtypes return quietly on the next line.
        val model = viewModel.itemsHolder.items[position] as SGCellModel
        if (model !is EverydayAccountNotificationTypeModel) return
        // The event is logged before the code is checked, so a tap on a type with no matching
        // screen is still recorded.
        val event = AnalyticsEvent.Builder()
        event.name("notificationSettings:create:2.setUp")
        event.attribute("notificationType", model.notificationType.subscriptionCode)
        event.logTo(viewModel.eventLoggerProvider)
        val notificationType: NotificationType = model.notificationType
        val context: Application = viewModel.app
        val classFactory = viewModel.androidFrameworkClassFactory
        val startActivityForResult: SingleLiveEvent<Intent> = viewModel.startActivityForResult
        val pickerSubscriptionCodesBalance = NotificationTexts.balanceAlertTypes
        val isCharOverdraftNotification = NotificationTexts.overdraftAlertTypes.contains(
            notificationType.subscriptionCode
        )
        val pickerSubscriptionCodesChar8 = pickerSubscriptionCodesBalance.contains(
            notificationType.subscriptionCode
        )
        // The balance list is tested first, so a code found in both lists opens the balance setup
        // screen.
        when {
            pickerSubscriptionCodesChar8 -> {
                val intent = classFactory.newIntentForClass(context, SetupNotificationActivity::class.java)
                // The chosen type is written into the intent through NotificationBundle before the
                // intent is posted, so it travels with the started screen's intent.
                NotificationBundle(intent).notificationType = notificationType
                startActivityForResult.setValue(intent)
            }
            isCharOverdraftNotification -> {
                val intent = classFactory.newIntentForClass(
                    context,
                    SetupNoCriteriaNotificationActivity::class.java
                )
                NotificationBundle(intent).notificationType = notificationType
                startActivityForResult.value = intent
            }
        }
    }
}
