/*
 * Adapts a Continuation into a String? callback, resuming with "" for null.
 */
package app.global

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TokenContinuationResumer(private val continuation: Continuation<String>) : (String?) -> Unit {
    override fun invoke(token: String?) {
        continuation.resume(token ?: "")
    }
}
