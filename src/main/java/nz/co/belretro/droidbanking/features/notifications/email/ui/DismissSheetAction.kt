/*
 * Confirm callback for the email switch sheet: calls enableEmailForAll on the activity's view
 * model, then dismisses the sheet it last showed.
 */
package nz.co.belretro.droidbanking.features.notifications.email.ui

class DismissSheetAction(
        private val activity: EmailNotificationsActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.enableEmailForAll()
        activity.emailSwitchFragment.dismiss()
    }
}
