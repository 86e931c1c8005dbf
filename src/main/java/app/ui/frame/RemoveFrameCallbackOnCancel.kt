/*
 * When invoked, with or without a throwable, removes the stored runnable from the host's handler
 * so it no longer runs.
 */
package app.ui.frame

import kotlin.jvm.internal.Lambda

class AConstants(
    @JvmField val host: ResultsState,
    callback: DelayedRunnable,
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {

    @JvmField
    val callback: Runnable = callback

    override fun invoke(it: Throwable?) {
        host.handler
            .removeCallbacks(callback)
    }
}
