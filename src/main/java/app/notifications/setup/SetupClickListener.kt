/*
 * Click handler that posts the notification settings bundle, just as retry does.
 */
package app.notifications.setup

import android.view.View

class SetupClickListener (val viewModel: NotificationSetupViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        viewModel.openNotificationSettings()
    }
}
