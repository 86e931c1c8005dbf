// Reaches internal classes of the Kotlin runtime and of kotlinx.coroutines.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines2

import android.content.ComponentCallbacks
import kotlinx.serialization.json.internal.CharMappings
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import app.maybe.ApiResult
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.core.component.KoinScopeComponent
import app.twoway.SocketEvent
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import com.torradex.actioncards.sdk.notifications.MELTEVEXRegistrationCallback
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.ArrayIterator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import kotlinx.coroutines.runBlocking

@Suppress("DEPRECATION", "EXPERIMENTAL_API_USAGE")
internal fun ReceiveChannel<*>.cancelChannel(cause: Throwable?) {
    // A non-cancellation cause is wrapped so the channel is always cancelled with a
    // CancellationException, keeping the original failure as its cause; a null cause cancels with
    // no cause.
    val cancellationCause = cause?.let {
        it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed").apply {
            initCause(cause)
        }
    }
    cancel(cancellationCause)
}

/**
 * Codes below '~' (126) index the table, so it needs at least 126 entries; '~' and every higher
 * character map to 0.
 */
internal fun Char.byteOf(): Byte = if (this < '~') CharMappings.CHAR_TO_TOKEN[code] else 0

/**
 * Creates a coroutine for this suspending lambda without intercepting it.
 */
internal fun <R, T> (suspend R.() -> T).createCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Lambdas compiled by Kotlin extend BaseContinuationImpl and build their own continuation; any
    // other function object has to be wrapped.
    return if (this is BaseContinuationImpl) {
        create(receiver, completion)
    } else {
        createCoroutineUnintercepted(receiver, completion)
    }
}

/**
 * Get a reference to the currently associated [Scope] instance from the given [ComponentCallbacks] instance.
 */
@OptIn(KoinInternalApi::class)
internal fun ComponentCallbacks.getKoin2(): Scope {
    // Checked in this order, so an object implementing several owner types gets the first matching
    // scope; anything else throws IllegalStateException.
    return when (this) {
        is KoinScopeComponent -> scope
        is AndroidScopeComponent -> scope
        is KoinComponent -> this.getKoin().scopeRegistry.rootScope
        else -> error("KoinApplication has not been started")
    }
}

internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        // Invoke an exception handler from the context if present
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            // Returning here keeps the global handler from also seeing an exception the context
            // handler accepted.
            return
        }
    } catch (t: Throwable) {
        // If the handler rethrew the same exception it is passed on unchanged; otherwise the
        // handler's failure is reported with the original attached as suppressed.
        handleUncaughtCoroutineException(
            context,
            if (exception === t) exception
            else RuntimeException("Exception while trying to handle coroutine exception", t).apply {
                addSuppressed(exception)
            }
        )
        return
    }
    // If a handler is not present in the context or an exception was thrown, fallback to the global handler
    handleUncaughtCoroutineException(context, exception)
}

/**
 * Only ContinuationImpl instances can be intercepted; any other continuation is returned
 * unchanged.
 */
internal fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

internal fun <T> iteratorOf(array: Array<T>): Iterator<T> = ArrayIterator(array)

/**
 * a must be as long as b or one character longer, e.g. "ace" and "bd" give "abcde"; two empty
 * strings give "", and a longer b throws.
 */
fun interleave(a: String, b: String): String {
    // check invariant for input
    if (a.length - b.length in setOf(0, 1)) {
        val sb = StringBuilder(a.length + b.length)
        for (i in a.indices) {
            sb.append(a[i])
            if (b.length > i) {
                sb.append(b[i])
            }
        }
        return sb.toString()
    } else throw IllegalArgumentException("Invalid input received")
}

/**
 * Replaces placeholder values in the input string with runtime variable values.
 *
 * Each match of the placeholder pattern in [s] that has exactly one group is replaced
 * by the value of the runtime variable whose name equals that group.
 *
 * @param s The string that may contain runtime placeholders.
 * @param runtimeVariables List of runtime variables containing name/value pairs to substitute.
 *
 * @return A new string with all recognized placeholders replaced by their resolved values.
 * If no matching variable is found for a placeholder, the original placeholder token is preserved.
 */
internal fun replaceVariables(
    s: String,
    runtimeVariables: List<RuntimeVariable>
): String {
    // Matches come from the original s, and replace swaps every occurrence of the token, so a
    // placeholder repeated in s is resolved on its first match; if names repeat, the first
    // variable wins.
    return PlaceholderPatterns.PLACEHOLDER_PATTERN.findAll(s).fold(s) { builderInput, result ->
        if (result.groupValues.size == 2) {
            // first entry is the entire match, second entry is the variable name
            val referencedVariable = runtimeVariables.firstOrNull { it.name == result.groupValues[1] }

            // Replace the match with its resolved value, or leave as-is if not found
            referencedVariable?.let {
                builderInput.replace(result.groupValues[0], it.resolvedValue)
            } ?: builderInput
        } else builderInput
    }
}

/**
 * An unset property, or one unreadable under a security manager, yields defaultVal, which is not
 * range-checked; a non-numeric or out-of-range value throws IllegalStateException.
 */
internal fun getLongProperty(defaultVal: Long, minValue: Long, maxValue: Long, propertyName: String): Long {
    val property = try {
        System.getProperty(propertyName)
    } catch (e: SecurityException) {
        null
    }
    return property?.let {
        it.toLongOrNull() ?: error("System property '$propertyName' has unrecognized value '$it'")
    }?.also {
        require(it, minValue, maxValue, propertyName)
    } ?: defaultVal
}

private fun require(parsedValue: Long, minValue: Long, maxValue: Long, propertyName: String) = parsedValue
    .takeIf {
        // Both bounds are inclusive.
        it in minValue..maxValue
    } ?: error("System property '$propertyName' should be in range $minValue..$maxValue, but is '$parsedValue'")

internal fun getIntProperty(
    propertyName: String,
    defaultVal: Int,
    minValue: Int = 1,
    maxValue: Int = Int.MAX_VALUE
): Int {
    // The bounds are Ints, so any value passing the range check fits and toInt never truncates.
    return getLongProperty(
        defaultVal.toLong(), minValue.toLong(), maxValue.toLong(), propertyName
    ).toInt()
}

/**
 * Maps this [ApiResult] to an [MELTEVEXRegistrationCallback].
 *
 * - [ApiResult.Success] maps to [MELTEVEXRegistrationCallback.Registered]
 * - [ApiResult.Loading] maps to [MELTEVEXRegistrationCallback.Registering]
 * - [ApiResult.ApiErrorResponse] maps to [MELTEVEXRegistrationCallback.Failed]
 * - [ApiResult.Idle] maps to [MELTEVEXRegistrationCallback.Unregistered]
 * - [ApiResult.Cancelled], [ApiResult.Timeout], [ApiResult.NetworkError] and any other result map to [MELTEVEXRegistrationCallback.Unknown]
 */
internal fun ApiResult.toRegistrationCallback(): MELTEVEXRegistrationCallback {
    return when (this) {
        is ApiResult.Success<*> -> MELTEVEXRegistrationCallback.Registered
        is ApiResult.Loading -> MELTEVEXRegistrationCallback.Registering
        is ApiResult.ApiErrorResponse -> MELTEVEXRegistrationCallback.Failed
        is ApiResult.Idle -> MELTEVEXRegistrationCallback.Unregistered
        is ApiResult.Cancelled, is ApiResult.Timeout, is ApiResult.NetworkError -> MELTEVEXRegistrationCallback.Unknown
        else -> MELTEVEXRegistrationCallback.Unknown
    }
}

/**
 * Offers [element] to this channel; if it is refused, blocks the current thread until it is sent.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
internal fun SendChannel<SocketEvent>.trySendBlocking(element: SocketEvent) {
    // The fast path never blocks; only when trySend fails does this thread block until send
    // completes, and send throws if the channel is closed.
    trySend(element).onFailure {
        runBlocking {
            send(element)
        }
    }
}
