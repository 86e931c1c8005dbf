package viewmodel

// Runs a deferred action on the captured object, chosen by [n].
class AuthRequest3DSDelayRunnable(
    @JvmField val o: Any,
    @JvmField val n: Int
) : Runnable {
    override fun run() {
        when (n) {
            // The card (3DS) request's delayed step, as the log-in request's own: its buttons stop and the progress shows.
            1 -> (o as AuthRequest3DSViewModel).onRequestDelayElapsed()
        }
    }
}
