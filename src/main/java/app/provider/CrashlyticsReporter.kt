package app.provider

import app.logging3.ErrorLogger
import k9.l_2
import k9.w_2
import k9.x_2
import l9.b_2
import l9.i_2

class CrashlyticsReporter : ErrorLogger {

    /**
     * Construction throws if the component lookup returns null, so a missing component fails when
     * this is created rather than on the first log call.
     */
    private val crashlytics: g9.e_2 = x8.e_2.c().b(g9.e_2::class.java)
        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

    override fun logMessage(userId: String) {
        val metadata = crashlytics.a.g_3.d_3
        val sanitizedUserId = b_2.a(1024, userId)
        // Only a changed id is stored and scheduled for writing
        synchronized(metadata.f) {
            val currentUserId = metadata.f.reference
            if (sanitizedUserId == currentUserId) {
                return
            }
            metadata.f.set(sanitizedUserId, true)
        }
        // The write is scheduled outside the lock, so the lock covers only the compare and set.
        metadata.b.a(i_2(metadata, 0))
    }

    override fun logError(exception: Throwable) {
        val controller = crashlytics.a.g_3
        val thread = Thread.currentThread()
        val timestamp = System.currentTimeMillis()
        // The timestamp and thread are captured on the caller's thread, before the task is queued
        // on controller.e.
        val task = x_2(controller, timestamp, exception, thread)
        controller.e.a(l_2(task))
        exception.message
    }

    override fun log(event: String) {
        val core = crashlytics.a
        // Events carry time elapsed since core.d, not wall-clock time.
        val elapsed = System.currentTimeMillis() - core.d
        val controller = core.g_3
        controller.e.a(w_2(controller, elapsed, event))
    }
}
