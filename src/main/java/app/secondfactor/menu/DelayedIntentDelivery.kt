/*
 * When run, starts the stored intent on the presenter's view, or does nothing if no view is
 * attached.
 */
package app.secondfactor.menu

import android.content.Intent
import app.threading.ActionListener

class DelayedIntentDelivery(
    val presenter: FenleToNavMenuPresenter,
    val intent: Intent
) : ActionListener {
    override fun onAction() {
        presenter.view?.startIntent(intent)
    }
}
