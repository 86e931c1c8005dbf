/*
 * Detaches the death handler from the bound service's binder and marks the binding as having no
 * service and no bind in progress, so the next BindServiceTask starts a new bind.
 */
package extraction.bridge;

import android.os.IInterface;

public final class UnlinkDeathTask extends ErrorCallbackTask {
    public final BindingConnection connection;

    public UnlinkDeathTask(BindingConnection connection) {
        super();
        this.connection = connection;
    }

    @Override
    public void execute() {
        BindingConnection connection = this.connection;
        ServiceBinding binding = connection.binding;
        Logger logger = binding.logger;
        logger.info("unlinkToDeath");
        IInterface service = binding.service;
        // binding.service must be non-null here; if it is null this line throws, and run()
        // swallows the exception because this task has no callback.
        service.asBinder().unlinkToDeath(binding.deathHandler, 0);
        binding = connection.binding;
        binding.service = null;
        binding.connecting = false;
    }
}
