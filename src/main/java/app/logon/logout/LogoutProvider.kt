/*
 * Runs a log-out at most once while one is marked as started. It marks the start, invalidates
 * payees, and, when a session exists, runs the network logout on a main-dispatcher coroutine once
 * any pending event sync completes. That coroutine sends the logout request with the current token
 * and clears both preference stores only when no netguard token exists. It then flushes cookies
 * and ends the session, in that order.
 */
package app.logon.logout

import kotlinx.coroutines.Job
import app.network3.CookieStorage
import app.logging3.ErrorLogger
import app.coroutines3.DispatcherProvider
import app.logging5.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import app.auth.codec.NetguardProvider
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository
import app.prefs.EncryptedPreferences
import app.prefs.PreferenceStore
import accounts3.AccountRepository

class LogoutProvider(
    val sessionProvider: AccountRepository,
    val payeesRepository: PayeesRepository,
    val eventLoggerProvider: EventLogger,
    val logoutService: LogoutService,
    val cookieStoreProvider: CookieStorage,
    val crashlyticsProvider: ErrorLogger,
    val netguardProvider: NetguardProvider,
    val sharedPreferencesProvider: PreferenceStore,
    val encryptedSharedPreferencesProvider: EncryptedPreferences,
    coroutineDispatcherProvider: DispatcherProvider
) : logout.LogoutProvider {

    /**
     * The scope owns a fresh Job, so its coroutines are not tied to any caller's lifecycle.
     */
    val coroutineScope = CoroutineScope(coroutineDispatcherProvider.mainDispatcher + Job())
    override fun logout() {
        // When a log-out has already started, nothing is reset, invalidated or sent.
        if (sessionProvider.isLogoutStarted()) {
            return
        }

        sessionProvider.markLogoutStarted()

        // Without a session, payees are invalidated but no logout request is sent.
        if (!sessionProvider.hasSession()) {
            payeesRepository.invalidate()

            return
        }

        // Wait for the running event logger job to finish before logging out
        eventLoggerProvider.syncEvents()?.invokeOnCompletion {
            coroutineScope.launch { requestLogout() }
        } ?: coroutineScope.launch { requestLogout() }

        // Payees are invalidated right after the request is scheduled, without waiting for it to
        // finish.
        payeesRepository.invalidate()
    }

    private suspend fun requestLogout() {
        try {
            // A failed request is only logged, so the local cleanup below still runs.
            logoutService.logout(sessionProvider.currentToken)
        } catch (e: Exception) {
            Logger.e(e)
        }

        if (!netguardProvider.hasToken()) {
            encryptedSharedPreferencesProvider.clear()
            sharedPreferencesProvider.clear()
        }

        crashlyticsProvider.log("LogoutProvider: clearInternalCookieStore")
        cookieStoreProvider.flush()
        sessionProvider.endSession()
    }
}
