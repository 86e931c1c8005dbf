/*
 * Timed check that closes a pending tap sequence once too much time has passed since the last
 * tap-up. While holding the detector's lock, it returns if no timeout is pending. If the elapsed
 * time exceeds the configured maximum, it flushes the detector. Otherwise it schedules
 * detector.timeoutTask again after timeoutMillis.
 */
package app.tap;

import java.util.concurrent.TimeUnit;

import app.config.RageTapConfig;
import app.logging.DebugLog;
import app.util.InitialBarChartState;

public final class TapTimeoutTask implements Runnable {
    public final EventLogger detector;

    public TapTimeoutTask(EventLogger detector) {
        this.detector = detector;
    }

    @Override
    public final void run() {
        synchronized (detector) {
            if (detector.pendingTimeout == null) {
                return;
            }

            // provider.contextSource must be a RageTapConfig; with a 500 ms maximum, a tap-up at
            // 1000 and now at 1600 gives 600 > 500, so the detector is flushed.
            boolean isTimespanDifferenceExceeded = detector.clock.now() - detector.tapData.tapUp.timestamp > ((RageTapConfig) detector.provider.contextSource).maxTimespanMillis;

            if (isTimespanDifferenceExceeded) {
                if (InitialBarChartState.debugEnabled) {
                    DebugLog.log("timespan difference exceeded");
                }

                synchronized (detector) {
                    detector.flush(true);
                }
            } else {
                // cancel(false) does not interrupt the old future if it is already running, but
                // keeps it from running later alongside the new one.
                if (detector.timeoutFuture != null) {
                    detector.timeoutFuture.cancel(false);
                }

                detector.timeoutFuture = detector.scheduler.schedule(
                        detector.timeoutTask, detector.timeoutMillis, TimeUnit.MILLISECONDS
                );
            }
        }
    }
}
