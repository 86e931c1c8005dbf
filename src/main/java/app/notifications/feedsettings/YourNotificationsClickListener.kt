/*
 * Handles a click by viewType: 0 posts an intent for YourNotificationsActivity to the
 * feed-settings view model's activityResults, while any other value calls the setup view model's
 * openNotificationSettings.
 */
package app.notifications.feedsettings

import android.view.View
import androidx.lifecycle.AndroidViewModel
import app.notifications.setup.NotificationSetupViewModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity

class YourNotificationsClickListener(val viewModel: AndroidViewModel, val viewType: Int) : View.OnClickListener {

    // viewType selects which view model the listener was created for
    override fun onClick(view: View?) =
        when (viewType) {
            // viewType 0 needs a DigitalMessageFeedSettingsViewModel and any other value a
            // NotificationSetupViewModel; a mismatch throws ClassCastException.
            0 -> (viewModel as DigitalMessageFeedSettingsViewModel).openYourNotifications()
            else -> (viewModel as NotificationSetupViewModel).openNotificationSettings()
        }

    private fun DigitalMessageFeedSettingsViewModel.openYourNotifications() {
        val intent = androidFrameworkClassFactory.newIntentForClass(appContext, YourNotificationsActivity::class.java)
        activityResults.setValue(intent)
    }
}
