/*
 * Requests a Play Integrity token for a nonce. It builds the request, gets a manager from the
 * factory and suspends until the token task finishes, then returns the token string.
 */
package app.integrity

import android.content.Context
import kotlinx.coroutines.tasks.await
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import app.devices.DeviceNameApi

class PlayIntegrityClient(private val context: Context) : DeviceNameApi {
    override suspend fun requestIntegrityToken(nonce: String?): String {
        // A null nonce fails fast with NullPointerException, unlike callers that return null.
        if (nonce == null) {
            throw NullPointerException("Null nonce")
        }
        val integrityTokenRequest = IntegrityTokenRequest.builder().setNonce(nonce).build()

        // The factory binds the manager to the application context when available, so it does not
        // keep a shorter-lived context alive.
        val integrityManager: IntegrityManager = IntegrityManagerFactory.create(context)

        // await suspends without blocking; if the task fails, its exception is thrown here.
        val tokenResponse: IntegrityTokenResponse = integrityManager.requestIntegrityToken(integrityTokenRequest).await()
        return tokenResponse.token()
    }
}
