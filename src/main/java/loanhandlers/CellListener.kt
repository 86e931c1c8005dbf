/*
 * Handles taps on the loan notification settings list. A row holding an
 * EverydayAccountNotificationTypeModel logs a set-up analytics event with the type's subscription
 * code. It then posts, on startActivityEvent, an intent for the no-criteria setup screen that
 * carries that type. A tap on any other row does nothing.
 */
package loanhandlers

import analytics.AnalyticsEvent
import app.notifications.setup.NotificationBundle
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.logic.EverydayAccountNotificationTypeModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.loans.ui.LoanNotificationSettingsActivity
import nz.co.belretro.droidbanking.notifications.digitalmessage.setupNotification.noCriteriaNotification.ui.SetupNoCriteriaNotificationActivity
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

/**
 * Taps on the loan settings list: a notification type row opens the setup screen for that type.
 */
class CellListener(val activity: LoanNotificationSettingsActivity) : CellViewHolder.OnCellClickListener {
    override fun onCellClick(position: Int) {
        val viewModel = activity.viewModel
        val item = viewModel.settingsItems.items[position]
        if (item is EverydayAccountNotificationTypeModel) {
            AnalyticsEvent.EventBuilder().apply {
                setId("notificationSettings:create:2.setUp")
                putData("notificationType", item.notificationType.subscriptionCode)
                // The event is built with the view model's event logger provider, before the
                // intent exists.
                build(viewModel.eventLoggerProvider)
            }
            val intent = viewModel.androidFrameworkClassFactory.newIntentForClass(
                viewModel.appContext, SetupNoCriteriaNotificationActivity::class.java)
            // The wrapper is thrown away at once, so setting the type through it has an effect
            // only on the intent it wraps.
            NotificationBundle(intent).notificationType = item.notificationType
            // Posting the intent leaves the actual launch to whatever observes startActivityEvent.
            viewModel.startActivityEvent.value = intent
        }
    }
}
