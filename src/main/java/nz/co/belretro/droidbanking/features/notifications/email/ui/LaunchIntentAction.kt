/*
 * Open-settings callback for the switch sheet: it starts the event's contact details intent with
 * request code 1, which the activity treats as a reload trigger, then dismisses the sheet.
 */
package nz.co.belretro.droidbanking.features.notifications.email.ui

import app.customerdetails.dialogs.NotificationSettingsViewModel

class LaunchIntentAction(
        private val activity: EmailNotificationsActivity,
        private val state: NotificationSettingsViewModel.ShowSwitchEmail
) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(state.contactDetailsIntent, 1)
        activity.emailSwitchFragment.dismiss()
    }
}
