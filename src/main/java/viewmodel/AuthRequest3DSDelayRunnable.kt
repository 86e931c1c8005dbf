package viewmodel

// Runs a deferred action on the captured object, chosen by [branch].
class AuthRequest3DSDelayRunnable(
    @JvmField val target: Any,
    @JvmField val branch: Int
) : Runnable {
    override fun run() {
        when (branch) {
            // The card (3DS) request's delayed step, as the log-in request's own: its buttons stop and the progress shows.
            1 -> (target as AuthRequest3DSViewModel).onRequestDelayElapsed()
        }
    }
}
