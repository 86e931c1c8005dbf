package app.transport;

import java.util.concurrent.Executor;

import m4.q_2;

public final class DefaultSchedulerFactory implements i4.b_2 {
    public final fc.a_2<Executor> executorProvider;
    public final fc.a_2<h4.e_2> backendRegistryProvider;
    public final fc.a_2<q_2> uploaderProvider;
    public final fc.a_2<n4.d> eventStoreProvider;
    public final fc.a_2<o4.b_2> eventPersisterProvider;

    /**
     * uploaderProvider must be a SchedulingRuntimeFactory even though the field is typed for q_2.
     * The other providers are raw, so their types go unchecked.
     */
    public DefaultSchedulerFactory(
            fc.a_2 executorProvider,
            fc.a_2 backendRegistryProvider,
            SchedulingRuntimeFactory uploaderProvider,
            fc.a_2 eventStoreProvider,
            fc.a_2 eventPersisterProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.uploaderProvider = uploaderProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.eventPersisterProvider = eventPersisterProvider;
    }

    @Override
    public final Object get() {
        // Each get call builds a new scheduler and resolves every provider again.
        return new DefaultScheduler(
                executorProvider.get(),
                backendRegistryProvider.get(),
                uploaderProvider.get(),
                eventStoreProvider.get(),
                eventPersisterProvider.get());
    }
}
