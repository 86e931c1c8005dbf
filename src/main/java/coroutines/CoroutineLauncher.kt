package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts a coroutine in a scope, as kotlinx.coroutines' launch does. The four-argument form takes
 * the context (null for none) and a mask of the arguments left at their defaults: bit 0 set means
 * the context is ignored in favour of the empty one.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job {
        val coroutineContext = if (context == null || defaults and 1 != 0) EmptyCoroutineContext else context
        return scope.launch(coroutineContext, block = block)
    }

    @JvmStatic
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
