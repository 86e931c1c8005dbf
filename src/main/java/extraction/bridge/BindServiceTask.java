/*
 * Routes a pending task to a ServiceBinding according to its connection state. With no service and
 * no bind in progress, it queues the task and starts a bind. While a bind is in progress, it
 * queues the task. Once the service is bound, it runs the task at once. The binding's service,
 * connecting, connection and pendingTasks fields are shared with the connection, unbind and
 * death-handling code.
 */
package extraction.bridge;

import android.os.IInterface;

import java.util.ArrayList;

import errors.BindFailedException;
import tasks.TaskSource;

public final class BindServiceTask extends ErrorCallbackTask {

    public final ServiceBinding binding;
    public final ErrorCallbackTask pending;

    public BindServiceTask(ServiceBinding binding, TaskSource callback, ErrorCallbackTask tsk) {
        super(callback);
        this.binding = binding;
        this.pending = tsk;
    }

    @Override
    public void execute() {
        ServiceBinding ex = binding;
        IInterface service = ex.service;
        ArrayList<ErrorCallbackTask> tasks = ex.pendingTasks;
        ErrorCallbackTask task = this.pending;
        Logger logger = ex.logger;
        if (service == null && !ex.connecting) {
            logger.info("Initiate binding to the service.");

            // The task is queued before bindService, so if binding fails, the loop below also
            // fails this task's own callback.
            tasks.add(task);
            BindingConnection connection = new BindingConnection(ex);
            ex.connection = connection;
            // Setting connecting before the bind call makes any BindServiceTask that runs in the
            // meantime queue its task instead of starting a second bind.
            ex.connecting = true;
            if (!ex.context.bindService(ex.intent, connection, 1)) {
                logger.info("Failed to bind to the service.");
                ex.connecting = false;
                // Each queued task's callback gets its own new BindFailedException, and null
                // callbacks are skipped; emptying the list afterwards means no task is failed
                // twice.
                for (ErrorCallbackTask task1 : tasks) {
                    Exception exc = new BindFailedException("Failed to bind to the service.");
                    TaskSource callback = task1.callback;
                    if (callback != null) {
                        callback.trySetException(exc);
                    }
                }
                tasks.clear();
            }
        } else {
            if (ex.connecting) {
                logger.info("Waiting to bind to the service.");
                tasks.add(task);
            } else {
                // Reached only when service is non-null and no bind is in progress, so the task
                // runs inside this execute() call.
                task.run();
            }
        }
    }
}
