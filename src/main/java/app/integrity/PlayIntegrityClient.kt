package app.integrity

import android.content.Context
import kotlinx.coroutines.tasks.await
import x7.a_2
import x7.d
import x7.m_2
import x7.n_2
import x7.o_2
import x7.p_2
import app.devices.DeviceNameApi

class PlayIntegrityClient(private val context: Context) : DeviceNameApi {
    override suspend fun requestIntegrityToken(nonce: String?): String {
        // Fails fast on a null nonce, before the shared component is created.
        if (nonce == null) {
            throw NullPointerException("Null nonce")
        }
        val integrityTokenRequest = m_2(nonce)

        // Lazily creates the shared integrity component, bound to the application context when available
        val component: o_2 = synchronized(p_2::class.java) {
            if (p_2.b == null) {
                val builder = n_2()
                // Prefers the application context so the cached component does not keep a
                // shorter-lived context alive.
                var appContext = context
                val applicationContext = appContext.applicationContext
                if (applicationContext != null) {
                    appContext = applicationContext
                }
                builder.a = appContext
                p_2.b = o_2(appContext)
            }
            p_2.b
        }
        val integrityManager = component.a.a() as a_2

        // Suspends until the request task completes; a failed task throws here instead of
        // returning.
        val tokenResponse: d = integrityManager.a(integrityTokenRequest).await()
        return tokenResponse.a()
    }
}
