package card.actions

import com.torradex.actioncards.feed.feature.overlay.ModalCardActionOverlay
import java.util.Timer
import java.util.TimerTask

/**
 * Schedules the dismiss animation of the overlay after a short delay.
 */
internal class ScheduleDismissAnimation(private val overlay: ModalCardActionOverlay) : () -> Unit {
    /**
     * Each call starts a new non-daemon timer thread, which runs the task once after 200 ms and then ends.
     */
    override fun invoke() {
        val timer = Timer("DismissAnimation", false)
        val task = DismissAnimationTask(overlay)
        timer.schedule(object : TimerTask() {
            override fun run() {
                try {
                    task.run()
                } finally {
                    timer.cancel()
                }
            }
        }, 200L)
    }
}
