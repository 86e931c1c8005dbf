/*
 * Maps the PlaybackTimer calls onto session timeout state and schedules SessionTimeoutWorker runs
 * through WorkManager under one tag. Times are milliseconds from the clock provider's
 * startTimeMillis. timeoutDuration starts as the configured seconds times 1000; seekTo can replace
 * it and start restores it. pause begins monitoring with a fixed 10 second delay, stop schedules
 * the next run from the time left, and reset cancels all tagged work. Each scheduling call cancels
 * tagged work before it enqueues, so earlier pending requests are dropped.
 */
package app.work

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.clock2.ClockProvider
import app.config.AppConfig
import logging.Logger
import nz.co.belretro.droidbanking.framework.session.logic.SessionTimeoutWorker
import app.playback.PlaybackTimer
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Tracks the session timeout and schedules [SessionTimeoutWorker] runs to monitor it.
 */
internal class SessionTimeoutManager(
    private val workManager: WorkManager,
    private val configurationProvider: AppConfig,
    private val timestampProvider: ClockProvider
) : PlaybackTimer {

    private var timeoutDuration = configurationProvider.sessionTimeoutSeconds * 1000L
    private var sessionStartTime = 0L
    private var lastActivityTime = 0L
    /**
     * Set through setLooping and reported by isRunning. When true, stop also caps its delay by the
     * time until two minutes after lastActivityTime.
     */
    private var extended = false

    override fun isRunning(): Boolean {
        return extended
    }

    override fun getDuration(): Long {
        return sessionStartTime
    }

    override fun getRemaining(): Long {
        return timeoutDuration
    }

    override fun getPosition(): Long {
        return lastActivityTime
    }

    override fun setDuration(duration: Long) {
        lastActivityTime = duration
    }

    override fun setOffset(offset: Long) {
        sessionStartTime = offset
    }

    override fun setLooping(looping: Boolean) {
        extended = looping
    }

    override fun seekTo(timeMs: Long) {
        Logger.d("SessionTimeoutManager: setting CUSTOM timeoutDuration=${timeMs / 1000}s")
        timeoutDuration = timeMs
    }

    override fun stop() {
        val elapsed = timestampProvider.startTimeMillis
        var expected = getOffset()
        val isCareption = extended
        // Example: start 1,000,000, timeout 300,000 and now 1,200,000 leave 100,000, which is
        // capped to 30,000. With extended set and lastActivityTime 1,090,000, the cap is
        // min(1,210,000 - 1,200,000, 30,000) = 10,000.
        var maximumDelay = 30.seconds.inWholeMilliseconds
        if (isCareption) {
            val captionAnnoyanceDelay = lastActivityTime + 2.minutes.inWholeMilliseconds
            maximumDelay = min(captionAnnoyanceDelay - elapsed, 30.seconds.inWholeMilliseconds)
        }
        if (expected >= maximumDelay) {
            expected = maximumDelay
        }
        Logger.d("SessionTimeoutManager: Continuing session timeout monitor with delay ${expected / 1000}s")
        val continueTimeoutWorkRequest = OneTimeWorkRequestBuilder<SessionTimeoutWorker>()
            .setInitialDelay(expected, TimeUnit.MILLISECONDS)
            .addTag(TIMEOUT_TAG).build()
        workManager.cancelAllWorkByTag(TIMEOUT_TAG)
        workManager.enqueue(continueTimeoutWorkRequest)
    }

    override fun pause() {
        val delay = 10.seconds.inWholeMilliseconds
        Logger.d("SessionTimeoutManager: Starting session timeout monitor ${delay / 1000}s")
        sessionStartTime = timestampProvider.startTimeMillis
        val sessionTimeoutRequest = OneTimeWorkRequestBuilder<SessionTimeoutWorker>()
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag(TIMEOUT_TAG).build()
        workManager.cancelAllWorkByTag(TIMEOUT_TAG)
        workManager.enqueue(sessionTimeoutRequest)
    }

    override fun reset() {
        Logger.d("SessionTimeoutManager: Stopping session timeout monitor")
        workManager.cancelAllWorkByTag(TIMEOUT_TAG)
    }

    /**
     * Only records the start and restores the configured timeout. Nothing is scheduled until pause
     * or stop runs.
     */
    override fun start() {
        sessionStartTime = timestampProvider.startTimeMillis
        timeoutDuration = configurationProvider.sessionTimeoutSeconds * 1000L
        Logger.d("SessionTimeoutManager: Resetting timeoutDuration=${timeoutDuration / 1000}s")
    }

    /**
     * Time left before the session times out: start plus timeout minus now. It is negative once
     * that time has passed.
     */
    override fun getOffset(): Long {
        val currentTime = timestampProvider.startTimeMillis
        return sessionStartTime + timeoutDuration - currentTime
    }

    companion object {
        const val TIMEOUT_TAG = "TIMEOUT"
    }
}
