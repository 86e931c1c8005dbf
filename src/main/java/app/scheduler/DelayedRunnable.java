/*
 * Adapts an ActionListener to Runnable so it can be posted for later; run() just calls
 * task.onAction() on whichever thread runs it.
 */
package app.scheduler;

import app.threading.ActionListener;

public final class DelayedRunnable implements Runnable {
    public final ActionListener task;
    public final HandlerScheduler callback;

    public DelayedRunnable(ActionListener task, HandlerScheduler callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        task.onAction();
    }
}
