/*
 * Opens YourNotificationsActivity on click: the extension builds an explicit intent from the view
 * model's app context and posts it to activityResults instead of starting it here.
 */
package app.notifications.feedsettings

import android.view.View
import nz.co.belretro.droidbanking.notifications.digitalmessage.yournotifications.ui.YourNotificationsActivity

class OpenYourNotificationsClickListener(val settingsViewModel: DigitalMessageFeedSettingsViewModel) : View.OnClickListener {
    override fun onClick(view: View?) = settingsViewModel.openYourNotifications()

    private fun DigitalMessageFeedSettingsViewModel.openYourNotifications() {
        val intent = androidFrameworkClassFactory.newIntentForClass(appContext, YourNotificationsActivity::class.java)
        activityResults.setValue(intent)
    }
}
