/*
 * Base for the binding tasks: subclasses put their work in execute(), and callers use run(), which
 * turns a thrown Exception into a failed TaskSource.
 */
package extraction.bridge;

import androidx.annotation.Nullable;

import tasks.TaskSource;

// Runs execute() and reports any failure to the callback.
public abstract class ErrorCallbackTask implements Runnable {
    @Nullable
    public final TaskSource callback;

    public ErrorCallbackTask() {
        this.callback = null;
    }

    public ErrorCallbackTask(@Nullable TaskSource callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            // Only Exception is caught, so Errors still propagate; with a null callback the
            // exception goes nowhere.
            if (this.callback != null) {
                this.callback.trySetException(e);
            }
        }
    }

    public abstract void execute();
}
