/*
 * Opens the app's system notification settings on click, routed by viewType to one of two view
 * models. For the feed-settings model the intent is built here and posted to activityResults
 * rather than started directly.
 */
package app.notifications.feedsettings

import android.provider.Settings
import android.view.View
import androidx.lifecycle.AndroidViewModel
import app.notifications.setup.NotificationSetupViewModel

class NotificationSettingsClickListener(val viewModel: AndroidViewModel,
                                        val viewType: Int) :
    View.OnClickListener {

    // viewType selects which view model the listener was created for
    override fun onClick(view: View?) =
        when (viewType) {
            // viewType 0 requires a DigitalMessageFeedSettingsViewModel and any other value a
            // NotificationSetupViewModel; a mismatch throws ClassCastException.
            0 -> (viewModel as DigitalMessageFeedSettingsViewModel).openNotificationSettings()
            else -> (viewModel as NotificationSetupViewModel).openNotificationSettings()
        }

    private fun DigitalMessageFeedSettingsViewModel.openNotificationSettings() {
        // From API 26 the package goes under Settings.EXTRA_APP_PACKAGE; below that, package and
        // uid go under plain string keys.
        if (buildUtilsProvider.sdkInt() >= 26) {
            val intent = androidFrameworkClassFactory.newActionIntent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.packageName)
            activityResults.value = intent
        } else {
            val intent = androidFrameworkClassFactory.newActionIntent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra("app_package", appContext.packageName)
            intent.putExtra("app_uid", appContext.applicationInfo.uid)
            activityResults.value = intent
        }
    }
}
