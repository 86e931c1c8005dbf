/*
 * Holds one of two jobs, chosen by type at construction. Type 0 completes a service connection: it
 * turns the received IBinder into the binding's service, registers the death handler, ends the
 * connecting state and runs every task queued during binding. Type 1 sends an in-app review
 * request through the bound service. If that remote call throws, it fails the task source passed
 * as the constructor's third argument.
 */
package extraction.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import tasks.TaskSource;
import versioning.VersionBundle;

public final class ServiceConnectionTask extends ErrorCallbackTask {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Type 0 has no callback, so an exception escaping execute() is swallowed by run().
     */
    public ServiceConnectionTask(BindingConnection connection, IBinder binder) {
        super();
        this.type = 0;
        this.target = connection;
        this.argument = binder;
    }

    /**
     * The second argument becomes callback, which run() uses for exceptions that escape execute();
     * the third is stored in argument and receives the RemoteException failure.
     */
    public ServiceConnectionTask(com.google.android.play.core.review.f argument1, TaskSource argument2, TaskSource argument3) {
        super(argument2);
        this.type = 1;
        this.target = argument1;
        this.argument = argument3;
    }

    @Override
    public void execute() {
        int index = type;
        Object argument1 = target;
        Object argument2 = argument;

        switch (index) {
            case 0: {
                BindingConnection connection = (BindingConnection) argument1;
                ServiceBinding binding = connection.binding;
                IInterface iface = (IInterface) binding.interfaceFactory.asInterface((IBinder) argument2);
                // service is set before linkToDeath and before the queued tasks run, since those
                // steps read it.
                binding.service = iface;
                ServiceBinding binding1 = connection.binding;
                Logger log = binding1.logger;
                log.info("linkToDeath");
                try {
                    binding1.service.asBinder().linkToDeath(binding1.deathHandler, 0);
                } catch (RemoteException e) {
                    RemoteException entity = e;
                    Object[] arr = new Object[0];
                    // A failed linkToDeath is only logged; the connection still completes and the
                    // queued tasks still run.
                    log.error(entity, "linkToDeath failed", arr);
                }
                // This is cleared before the queue runs, so the binding already reads as bound and
                // not connecting while each queued task runs.
                binding1.connecting = false;
                for (Runnable runnable : binding1.pendingTasks) {
                    runnable.run();
                }
                // Each queued run() catches its own Exceptions, so one failing task does not stop
                // the rest, and clearing afterwards ensures no task runs twice.
                binding1.pendingTasks.clear();
            }
            break;
            case 1: {
                try {
                    com.google.android.play.core.review.f f2 = (com.google.android.play.core.review.f) argument1;
                    ((ReviewService) f2.a.service).requestInAppReview(
                            f2.b,
                            VersionBundle.create(),
                            new com.google.android.play.core.review.e_2(f2, (TaskSource) argument2));
                } catch (RemoteException e2) {
                    RemoteException entity = e2;
                    com.google.android.play.core.review.f f3 = (com.google.android.play.core.review.f) argument1;
                    String str = f3.b;
                    com.google.android.play.core.review.f.c.error(entity, "error requesting in-app review for %s", str);
                    TaskSource l2 = (TaskSource) argument2;
                    // The RemoteException is wrapped in a RuntimeException before being set on the
                    // task source.
                    RuntimeException runtime = new RuntimeException(entity);
                    l2.trySetException(runtime);
                }
            }
            break;


        }
    }
}
