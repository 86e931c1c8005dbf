/*
 * Serves a JWT, reusing the cached token until it nears expiry and otherwise asking the app's
 * tokenFetcher for a new one. getToken holds the mutex while fetchToken suspends until a
 * TokenContinuationResumer is invoked, and TokenResultHandler writes the result back here first.
 * So calls run one at a time, and AuthTokenResetJob waits for the current one.
 */
package app.global

import app.analytics4.JwtUtils
import app.coroutines2.ErrorLogger
import com.torradex.actioncards.analytics.model.DecodedJWT
import java.time.Instant
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sdk.core.SdkException

class AuthTokenDelegate(
    val jwtUtil: JwtUtils,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * Length of the no-fetch window after a blank fetch result; at the default 0,
     * TokenResultHandler never sets tokenFetchedAt.
     */
    var tokenValiditySeconds: Long = 0
    var lastForceRefreshMillis: Long = 0
    var tokenFetchedAt: Instant? = null
    var forceRefresh: Boolean = false
    var authToken: String = ""

    val mutex = Mutex()

    val expiryMarginSeconds = 60

    // an embedding app should set this to a function that handles the token refresh.
    // @see MELTEVEX.setSessionDelegate
    var tokenFetcher: (handler: (String?) -> Unit) -> Unit = MissingDelegateHandler

    suspend fun fetchToken(): String = suspendCoroutine { continuation ->
        val onResult = TokenContinuationResumer(continuation)
        ErrorLogger.DefaultErrorReporter.log("onTokenRequested called forceRefresh=$forceRefresh")

        try {
            if (authToken.isNotEmpty()) {
                val decodedJWT = DecodedJWT.parse(jwtUtil.decodeParts(authToken).second)
                val tokenExpirySeconds = decodedJWT?.exp ?: 0L
                val currentTimeSeconds = System.currentTimeMillis() / 1000
                val expiryWindowSeconds = currentTimeSeconds + expiryMarginSeconds
                // The token is reused only if exp lies beyond now plus the margin: exp 1000 with a
                // clock of 930 gives 990 and reuses it, while 950 gives 1010 and fetches. A
                // missing exp counts as 0.
                if (tokenExpirySeconds > expiryWindowSeconds && !forceRefresh) {
                    onResult(authToken)
                    return@suspendCoroutine
                }
            }
        } catch (e: Exception) {
            // if we can't decode, just fall through to fetch again
            ErrorLogger.DefaultErrorReporter.logException(e)
        }

        val fetchedAt = tokenFetchedAt
        // Fetches unless a blank result came less than tokenValiditySeconds ago; with validity 30
        // and a failure at T, calls before T+30 skip the fetcher.
        if (fetchedAt == null || !Instant.now().isBefore(fetchedAt.plusSeconds(tokenValiditySeconds))) {
            ErrorLogger.DefaultErrorReporter.log("onTokenRequested getting fresh token")
            ErrorLogger.DefaultErrorReporter.log("MELTEVEX Token Called fetchAndSaveToken $this")
            val tokenAdded = Ref.BooleanRef()
            try {
                val decorator = TokenResultHandler(this, tokenAdded, onResult)
                tokenFetcher(decorator)
            } catch (e: Exception) {
                ErrorLogger.DefaultErrorReporter.logException(e)
                throw SdkException("AuthTokenDelegate failed while trying to get Auth Token.")
            }
        } else {
            ErrorLogger.DefaultErrorReporter.log("MELTEVEX Token Called in the timeout window so early return $this")
            // In that window the caller gets an empty string, because the resumer maps null to "".
            onResult(null)
        }
    }

    suspend fun getToken(forceRefresh: Boolean): String {
        return mutex.withLock {
            this.forceRefresh = forceRefresh

            if (forceRefresh) {
                val now = System.currentTimeMillis()
                // A force within 30 s of the last accepted one becomes a normal request: 10000 ms
                // and 25000 ms differ by 15000, so the cached token may be reused. The > 0 check
                // lets the first force through.
                if (lastForceRefreshMillis > 0 && now - lastForceRefreshMillis < 30_000) {
                    ErrorLogger.DefaultErrorReporter.log("Force refresh cooldown")
                    // 30 seconds
                    this.forceRefresh = false
                } else {
                    lastForceRefreshMillis = now
                }
            }

            fetchToken()
        }
    }

    private object MissingDelegateHandler : ((String?) -> Unit) -> Unit {
        override fun invoke(handler: (String?) -> Unit) {
            ErrorLogger.DefaultErrorReporter.logException(Error("JWT token requested before MELTEVEX.setSessionDelegate called"))
            handler(null)
        }
    }
}
