/*
 * A WorkManager worker that either ends a timed-out session or keeps the server session alive.
 * doWork returns at once when there is no session. Otherwise it compares the current time with the
 * timer's duration plus remaining. When past that sum, it logs out and, if the timer is running,
 * opens the login screen or posts a finish event. When not past it, it pings the server at most
 * once per two minutes after the timer's position, stamps the timer on a 200 reply, and stops the
 * timer. The nested factory builds each worker from the dependencies it holds.
 */
package nz.co.belretro.droidbanking.framework.session.logic

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import accounts3.AccountRepository
import app.config.AppConfig
import app.events2.ActivityFinishEvent
import app.network3.CookieStorage
import app.network3.HttpClientFactory
import app.network3.NetworkService
import app.navigation2.NavigationActions
import app.playback.PlaybackTimer
import app.session4.SessionStateListener
import http.CallExecutor
import logout.LogoutProvider
import app.work.SessionTimeoutWorkerFactory as ChildWorkerFactory
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui.GooglePayStepUpNewActivity
import okhttp3.Request
import okhttp3.Response
import org.joda.time.DateTime
import logging.Logger
import java.net.CookieManager

class SessionTimeoutWorker(
    private val sessionProvider: AccountRepository,
    private val okHttpClientProvider: HttpClientFactory,
    private val cookieStoreProvider: CookieStorage,
    private val sessionTimeoutManager: PlaybackTimer,
    private val componentResolutionProvider: NavigationActions,
    private val configurationProvider: AppConfig,
    private val logoutProvider: LogoutProvider,
    private val eventBusProvider: SessionStateListener,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * The caller must close the returned Response, which doWork does through use. Each call builds
     * a new secure client around a fresh CookieManager. Cookies the server sets land in that
     * private manager and are never copied back to CookieStorage.
     */
    fun pingServer(): Response {
        Logger.d("Keep the network session alive!")

        val cookieManager = CookieManager()

        val cookieStore = cookieManager.cookieStore

        // This fills the fresh store with copies of the shared session cookies. Without it the
        // ping would carry no session cookie.
        cookieStoreProvider.setCookieStore(cookieStore)

        val response = CallExecutor.execute(
            okHttpClientProvider.buildClient(
                true,
                cookieManager
            ).newCall(
                request = Request.Builder()
                    .get()
                    .url(configurationProvider.mibUrl + "/app/xml/ping.htm")
                    .build()
            )
        )

        return response
    }

    override fun doWork(): Result {
        Logger.d("SessionTimeoutWorker is running")

        // Returning success here means WorkManager does not retry when no session exists.
        if (!sessionProvider.hasSession()) {
            Logger.i("session hasn't been created")
            return Result.success()
        }

        val now = DateTime.now().millis

        // Example: duration 1,000,000 and remaining 300,000 give a cutoff of 1,300,000 ms, so a
        // now of 1,300,001 logs out.
        if (now > sessionTimeoutManager.duration + sessionTimeoutManager.remaining) {
            Logger.d("The user has timed out")
            logoutProvider.logout()
            // Logout always happens on timeout. Navigation happens only while the timer is
            // running, so a stopped timer logs out without opening any screen.
            if (sessionTimeoutManager.isRunning) {
                val intent = Intent(
                    applicationContext,
                    componentResolutionProvider.loginActivity
                )
                // This compares the resolved login component's class name with the step-up
                // activity. On a match no activity is started, and an ActivityFinishEvent(false)
                // is passed to onTokenRefreshed instead.
                val isStepUp =
                    intent.component?.className == GooglePayStepUpNewActivity::class.java.name
                if (isStepUp) {
                    eventBusProvider.onTokenRefreshed(ActivityFinishEvent(false))
                } else {
                    // NEW_TASK is needed to start an activity from the application context, and
                    // CLEAR_TASK with CLEAR_TOP drops the existing back stack so the user cannot
                    // go back into the ended session.
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    applicationContext.startActivity(intent)
                }
            }
        } else {
            // Only ping the server when the last recorded ping is more than two minutes old
            if (sessionTimeoutManager.position + 1000 * 60 * 2 < DateTime.now().millis) {
                // The finally block stops the timer even when the ping throws, and the exception
                // still leaves doWork.
                try {
                    pingServer().use { response ->

                        if (200 == response.code) {
                            Logger.d("Ping responded ok")
                            sessionTimeoutManager.setDuration(DateTime.now().millis)
                        }
                    }
                } finally {
                    sessionTimeoutManager.stop()
                }
            } else {
                Logger.d("Restart the timeout!")

                // A recent ping means no network call is made, and the timer is only stopped.
                sessionTimeoutManager.stop()
            }
        }

        return Result.success()
    }

    class SessionTimeoutWorkerFactory(
        private val sessionProvider: AccountRepository,
        private val networkRequestProvider: NetworkService,
        private val sessionTimeoutManager: PlaybackTimer,
        private val componentResolutionProvider: NavigationActions,
        private val okHttpClientProvider: HttpClientFactory,
        private val cookieStoreProvider: CookieStorage,
        private val configurationProvider: AppConfig,
        private val logoutProvider: LogoutProvider,
        private val eventBusProvider: SessionStateListener
    ) : ChildWorkerFactory {
        /**
         * Each call returns a new worker that shares this factory's dependency instances.
         */
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): SessionTimeoutWorker {
            return SessionTimeoutWorker(
                sessionProvider = sessionProvider,
                okHttpClientProvider = okHttpClientProvider,
                cookieStoreProvider = cookieStoreProvider,
                sessionTimeoutManager = sessionTimeoutManager,
                componentResolutionProvider = componentResolutionProvider,
                configurationProvider = configurationProvider,
                logoutProvider = logoutProvider,
                eventBusProvider = eventBusProvider,
                context = appContext,
                workerParams = params
            )
        }
    }
}
