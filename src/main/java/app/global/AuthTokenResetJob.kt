/*
 * Clears the cached token under the delegate's mutex, after any running getToken.
 */
package app.global

import kotlinx.coroutines.sync.withLock

class AuthTokenResetJob(private val owner: AuthTokenDelegate) {
    suspend fun run() {
        owner.mutex.withLock {
            owner.authToken = ""
        }
    }
}
