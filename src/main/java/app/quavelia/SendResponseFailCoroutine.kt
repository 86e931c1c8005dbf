/*
 * Reports a failed submit by showing a toast with either a no-network message or a generic
 * could-not-submit message, then stops the progress on the button that started the action.
 */
package app.quavelia

import android.view.View
import actions.ActionEvent
import com.torradex.actioncards.feed.feature.subview.QuaveLiaActivity
import com.torradex.actioncards.renderer.components.SubviewButton
import nz.co.belretro.droidbanking.R

class SendResponseFailCoroutine(private val noNetwork: Boolean,
                                private val activity: QuaveLiaActivity,
                                private val pendingAction: ActionEvent) {

    /**
     * The function is marked suspend but never suspends, so its body runs straight through in the
     * coroutine that calls it.
     */
    @Suppress("RedundantSuspendModifier")
    suspend fun run() {
        // Show a message that we couldn't submit, telling apart a missing network connection.
        val message = when (noNetwork) {
            true -> activity.getString(R.string.aac_no_network)
            false -> activity.getString(R.string.aac_could_not_submit)
        }

        with(activity.binding.toastView) {
            visibility = View.VISIBLE
            setInfoText(message)
            show()
        }

        (pendingAction.target as SubviewButton).hideProgress()
    }
}
