/*
 * Lets a producer coroutine wait until its channel closes and then run cleanup.
 */
package channels

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the channel is closed, then always runs block.
suspend fun awaitClose(channel: ProducerScope<*>, block: () -> Unit) {
    // The producer scope is itself the coroutine's Job, so this check rejects calls from any other
    // coroutine.
    check(coroutineContext[Job] === channel) { "awaitClose() can only be invoked from the producer context" }
    try {
        // invokeOnClose resumes the coroutine once the channel closes; cancellation throws
        // instead, but finally still runs block.
        suspendCancellableCoroutine<Unit> { cont ->
            channel.invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        block()
    }
}
