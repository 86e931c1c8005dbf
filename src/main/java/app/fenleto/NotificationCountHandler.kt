package app.fenleto

import androidx.lifecycle.Observer

/**
 * Shows the unread-notification count on the hub's badge; the badge is hidden while nothing is
 * unread.
 */
class NotificationCountHandler(val viewModel: FenleToViewModel) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        val count = value ?: 0
        viewModel.notifState.isVisible.set(count > 0)
        viewModel.notifState.value.set(count.toString())
    }
}
