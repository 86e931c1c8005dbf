package app.provider

import app.logging3.ErrorLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsReporter : ErrorLogger {

    /**
     * Looked up when this is created, so a missing Crashlytics fails here rather than on the first
     * log call.
     */
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    // Crashlytics stores only a changed id, cut to 1024 characters.
    override fun logMessage(userId: String) {
        crashlytics.setUserId(userId)
    }

    // Recorded as a non-fatal with the caller's thread and the current time.
    override fun logError(exception: Throwable) {
        crashlytics.recordException(exception)
    }

    // Events carry the time elapsed since Crashlytics started, not wall-clock time.
    override fun log(event: String) {
        crashlytics.log(event)
    }
}
