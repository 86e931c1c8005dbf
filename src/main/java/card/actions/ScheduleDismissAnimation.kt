package card.actions

import com.torradex.actioncards.feed.feature.overlay.ModalCardActionOverlay
import java.util.Timer

/**
 * Schedules the dismiss animation of the overlay after a short delay.
 */
internal class ScheduleDismissAnimation(private val overlay: ModalCardActionOverlay) : () -> Unit {
    /**
     * Each call starts a new non-daemon timer thread, which runs the task once after 200 ms.
     */
    override fun invoke() {
        Timer("DismissAnimation", false).schedule(DismissAnimationTask(overlay), 200L)
    }
}
