/*
 * Reacts to the death of a bound binder's process, acting as an IBinder.DeathRecipient. Type 0
 * treats target as a ServiceBinding and any other type as a RemoteServiceBinding. In both
 * branches, a death listener, when present, is notified instead of failing queued work. Otherwise
 * every queued item is failed with a RemoteException and the queue is cleared. The binding is
 * reset last in both branches.
 */
package extraction.bridge;

import android.os.IBinder;
import android.os.RemoteException;

import remote.DeathListener;
import remote.PendingCall;
import remote.RemoteServiceBinding;
import tasks.TaskSource;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final Object target;
    public final int type;

    public BinderDeathHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void binderDied() {
        // type is fixed at construction and selects the class target is cast to, so a mismatched
        // type and target throw ClassCastException here.
        switch (this.type) {
            case 0: {
                ServiceBinding binding = (ServiceBinding) this.target;
                binding.logger.info("reportBinderDeath");
                BinderDiedListener listener = (BinderDiedListener) binding.deathListener.get();
                if (listener != null) {
                    binding.logger.info("calling onBinderDied");
                    listener.onBinderDied();
                } else {
                    binding.logger.info("%s : Binder has died.", binding.tag);
                    for (ErrorCallbackTask task : binding.pendingTasks) {
                        // The message is the tag followed by " : Binder has died.", e.g. tag
                        // "review" gives "review : Binder has died."; String.valueOf turns a null
                        // tag into "null".
                        Exception e = new RemoteException(String.valueOf(binding.tag).concat(" : Binder has died."));
                        TaskSource callback = task.callback;
                        if (callback != null) {
                            callback.trySetException(e);
                        }
                    }
                    binding.pendingTasks.clear();
                }
                // reset runs after either notifying the listener or failing the queue, whichever
                // branch ran.
                binding.reset();
                return;
            }
            default: {
                RemoteServiceBinding remoteBinding = (RemoteServiceBinding) this.target;
                remoteBinding.logger.info("reportBinderDeath");
                DeathListener listener = (DeathListener) remoteBinding.deathListener.get();
                if (listener != null) {
                    remoteBinding.logger.info("calling onBinderDied");
                    listener.onBinderDied();
                } else {
                    remoteBinding.logger.info("%s : Binder has died.", remoteBinding.tag);
                    for (PendingCall call : remoteBinding.pendingCalls) {
                        call.onError(new RemoteException(String.valueOf(remoteBinding.tag).concat(" : Binder has died.")));
                    }
                    remoteBinding.pendingCalls.clear();
                }
                // In this branch the reset is done while holding remoteBinding.lock.
                synchronized (remoteBinding.lock) {
                    remoteBinding.reset();
                }
                return;
            }
        }
    }
}
