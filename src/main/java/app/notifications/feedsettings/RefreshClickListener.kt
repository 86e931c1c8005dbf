/*
 * Reloads the view model's subscriptions each time the bound view is clicked.
 */
package app.notifications.feedsettings

import android.view.View

class RefreshClickListener(val settingsViewModel: DigitalMessageFeedSettingsViewModel) : View.OnClickListener {
    override fun onClick(view: View?) = settingsViewModel.loadSubscriptions()
}
