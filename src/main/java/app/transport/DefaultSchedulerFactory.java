/*
 * Creates a new DefaultScheduler on each get() call. It resolves its five providers in constructor
 * order: executor, backend registry, uploader, event store and event persister.
 */
package app.transport;

import java.util.concurrent.Executor;

import m4.q_2;

public final class DefaultSchedulerFactory implements i4.b_2 {
    public final javax.inject.Provider<Executor> executorProvider;
    public final javax.inject.Provider<h4.e_2> backendRegistryProvider;
    public final javax.inject.Provider<q_2> uploaderProvider;
    public final javax.inject.Provider<n4.d> eventStoreProvider;
    public final javax.inject.Provider<o4.b_2> eventPersisterProvider;

    /**
     * Takes raw providers, so their element types are not checked here. The uploader comes from
     * the SchedulingRuntimeFactory passed in, and its get() result becomes the scheduler's
     * uploader.
     */
    public DefaultSchedulerFactory(
            javax.inject.Provider executorProvider,
            javax.inject.Provider backendRegistryProvider,
            SchedulingRuntimeFactory uploaderProvider,
            javax.inject.Provider eventStoreProvider,
            javax.inject.Provider eventPersisterProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.uploaderProvider = uploaderProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.eventPersisterProvider = eventPersisterProvider;
    }

    @Override
    public final Object get() {
        return new DefaultScheduler(
                executorProvider.get(),
                backendRegistryProvider.get(),
                uploaderProvider.get(),
                eventStoreProvider.get(),
                eventPersisterProvider.get());
    }
}
