package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AutoScroller

class AutoScrollLoop(private val scroller: AutoScroller) : Runnable {

    /**
     * Posts a scroll step to the list while the scroller is active,
     * optionally waiting longer before the first step.
     */
    override fun run() {
        var requestedFirstDelayMs = true
        // Thread.sleep blocks, so this must not run on the main thread. Each step is posted to the
        // list instead.
        while (scroller.isScrolling) {
            try {
                if (requestedFirstDelayMs && scroller.delayFirstStep) {
                    Thread.sleep(200L, 0)  // longer wait before the first step
                    requestedFirstDelayMs = false
                } else {
                    Thread.sleep(16L, 0)   // 16 ms
                }

            } catch (ex: InterruptedException) {
                // An interrupt ends the loop at once without posting another step.
                return
            }

            val singleStep = AutoScrollStep(scroller)
            scroller.recyclerView.post(singleStep)
        }
    }
}
