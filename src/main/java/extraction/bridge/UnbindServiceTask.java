/*
 * Disconnects a ServiceBinding. When a service is bound, it unbinds the stored connection and
 * clears service, connection and connecting. It then calls reset() whether or not anything was
 * bound.
 */
package extraction.bridge;

import android.content.Context;
import android.os.IInterface;

public final class UnbindServiceTask extends ErrorCallbackTask {
    public final ServiceBinding binding;

    public UnbindServiceTask(ServiceBinding binding) {
        super();
        this.binding = binding;
    }

    @Override
    public void execute() {
        ServiceBinding ex = binding;
        IInterface im = ex.service;
        Logger logger = ex.logger;
        if (im != null) {
            Object[] emptyarray = new Object[0];
            logger.info("Unbind from service.", emptyarray);
            BindingConnection connection = ex.connection;
            Context context = ex.context;
            // The connection passed here is the object BindServiceTask stored in the binding and
            // handed to bindService.
            context.unbindService(connection);
            ex.connecting = false;
            ex.service = null;
            ex.connection = null;
        }
        ex.reset();
    }
}
