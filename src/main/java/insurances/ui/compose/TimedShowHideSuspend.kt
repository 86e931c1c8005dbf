/*
 * Runs onShown, waits delayMillis, then onHidden; cancelling the wait skips onHidden.
 */
package insurances.ui.compose

import kotlinx.coroutines.delay

suspend fun timedShowHideSuspend(onShown: () -> Unit, delayMillis: Long, onHidden: () -> Unit) {
    onShown()
    delay(delayMillis)
    onHidden()
}
