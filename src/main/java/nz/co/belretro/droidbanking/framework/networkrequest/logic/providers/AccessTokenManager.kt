/*
 * Hands out access tokens: a stored token is reused while more than 30 seconds of its lifetime
 * remain; otherwise a request is started and the caller blocks until the callback registered in
 * init answers. Session tokens live in the session repository, while responses flagged cache-only
 * go to cachedToken, which is read only when refresh is set and no session is valid. Without a
 * valid session and without refresh, null is returned at once. The callbacks and getLabel meet on
 * waitLock: getLabel sets waiting and waits, and a callback stores the token (or null on an error
 * code) and notifies.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import accounts3.AccountRepository
import app.logging3.ErrorLogger
import app.network3.FlagStringProvider
import app.network3.NetworkListener

internal class AccessTokenManager(private val sessionProvider: AccountRepository,
                         private val accessTokenRequestProvider: NetworkListener,
                         private val crashlyticsProvider: ErrorLogger) : FlagStringProvider {

	inner class AccessTokenWaitLock {
		var token: String? = null
		var waiting: Boolean = false
	}

	private val waitLock = AccessTokenWaitLock()
	private var cachedToken: AccessToken? = null

	init {
		accessTokenRequestProvider.setResultHandler(object : NetworkListener.RequestCallback {
			override fun onResponse(response: AccessToken, cacheOnly: Boolean) {
				if (cacheOnly) {
					cachedToken = response
				} else {
					sessionProvider.providerState = response
				}
				synchronized(waitLock) {
					waitLock.token = response.token
					if (waitLock.waiting) {
						(waitLock as java.lang.Object).notify()
					}
					waitLock.waiting = false
				}
			}

			override fun onErrorCode(code: Int) {
				crashlyticsProvider.logError(Throwable("Unable to retrieve access token. Status code $code"))
				synchronized(waitLock) {
					waitLock.token = null
					if (waitLock.waiting) {
						(waitLock as java.lang.Object).notify()
					}
					waitLock.waiting = false
				}
			}
		})
	}

	@Synchronized override fun getLabel(refresh: Boolean): String? {
		if (sessionProvider.isSessionValid() || refresh) {
			// Tokens are treated as expired 30 seconds early
			if (!sessionProvider.isSessionValid() && refresh) {
				val cached = cachedToken
				if (cached != null) {
					// Example: a token issued at time t with expiresInSeconds 300 is reused only
					// until t+270.
					if (cached.issueTime.plusSeconds(cached.expiresInSeconds - 30).isAfterNow) {
						return cached.token
					}
				}
			} else {
				val sessionToken = sessionProvider.providerState
				if (sessionToken != null) {
					if (sessionToken.issueTime
								.plusSeconds(sessionToken.expiresInSeconds - 30).isAfterNow) {
						return sessionToken.token
					}
				}
			}
			// Request a new token and block until the callback delivers the result
			synchronized(waitLock) {
				waitLock.waiting = true
				// The request starts inside the lock, so a reply from another thread blocks until
				// wait() releases the lock and cannot slip past. A reply delivered on this same
				// thread clears waiting before the loop starts.
				accessTokenRequestProvider.onConnectivityChanged(refresh)
				while (waitLock.waiting) {
					try {
						(waitLock as java.lang.Object).wait()
					} catch (error: InterruptedException) {
						Thread.currentThread().interrupt()
						waitLock.waiting = false
						return null
					}
				}
				return waitLock.token
			}
		} else {
			return null
		}
	}
}
