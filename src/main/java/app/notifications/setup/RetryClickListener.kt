/*
 * Click handler for retry that posts the notification settings bundle again.
 */
package app.notifications.setup

import android.view.View

class RetryClickListener (val viewModel: NotificationSetupViewModel) : View.OnClickListener {

    override fun onClick(view: View) {
        viewModel.openNotificationSettings()
    }
}
