package card.actions

import com.torradex.actioncards.feed.feature.overlay.ModalCardActionOverlay
import java.util.TimerTask

/**
 * Closes the overlay, without a window animation, once its sheet has slid away.
 */
internal class DismissAnimationTask(private val overlay: ModalCardActionOverlay) : TimerTask() {
    override fun run() {
        overlay.runOnUiThread {
            overlay.finish()
            overlay.overridePendingTransition(0, 0)
        }
    }
}
