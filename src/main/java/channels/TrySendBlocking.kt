/*
 * Sends an element, suspending as needed, and turns any thrown exception into a Closed result
 * instead of letting it propagate.
 */
package channels

import kotlinx.coroutines.channels.SendChannel

suspend fun <E> trySendBlocking(channel: SendChannel<E>, element: E): ChannelResult<Unit> {
    return try {
        channel.send(element)
        ChannelResult(Unit)
    } catch (e: Throwable) {
        ChannelResult(ChannelResult.Closed(e))
    }
}
