/*
 * Handles a tap on a toast action by cancelling the pending auto-hide, dismissing the toast, and
 * then passing the tapped view to the handler.
 */
package app.toast

import android.view.View
import com.torradex.actioncards.feed.ui.views.AACToastActionView

class ToastActionClickListener(
    private val view: AACToastActionView,
    private val handler: (View) -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View) {
        view.hideTimer.cancel()
        view.timerScheduled = false
        view.dismiss()
        handler(v)
    }
}
