package app.threading;

import androidx.annotation.NonNull;

import app.scheduler.DelayedRunnable;

/**
 * Posts actions and creates DelayedRunnable trackers. The listener and the action must be
 * non-null.
 */
public interface MainThreadDispatcher {
    @NonNull
    DelayedRunnable createTracker(@NonNull ActionListener actionListener, int duration);

    void post(@NonNull Runnable action);

    /** Runs the action on the main thread after the delay (ms). */
    void delay(@NonNull Runnable action, long delayMillis);
}
