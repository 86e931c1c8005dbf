package app.transport;

import g4.q_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Schedules events by running a {@link DispatchTask} for each of them on the {@link Executor}.
 */
public final class DefaultScheduler implements TransportScheduler {

    /**
     * Named after q_2 rather than this class, so the messages are logged under that name.
     */
    public static final Logger LOG = Logger.getLogger(q_2.class.getName());

    public final Executor executor;
    public final h4.e_2 backendRegistry;
    public final m4.q_2 uploader;
    public final n4.d eventStore;
    public final o4.b_2 eventPersister;

    public DefaultScheduler(
            Executor executor,
            h4.e_2 backendRegistry,
            m4.q_2 uploader,
            n4.d eventStore,
            o4.b_2 eventPersister) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.uploader = uploader;
        this.eventStore = eventStore;
        this.eventPersister = eventPersister;
    }

    /**
     * Schedules an event for upload
     *
     * @param transportEvent Event to be uploaded
     * @param backendRequest Backend to be used for delivery
     * @param callback       callback that receives the result of scheduling
     */
    @Override
    public final void schedule(
            d4.h_2 callback, g4.b_2 backendRequest, g4.d transportEvent) {
        // The argument order differs from schedule's parameter order: event, callback, then
        // backend request.
        DispatchTask task = new DispatchTask(this, transportEvent, callback, backendRequest);
        // Returns before the lookup runs. The callback is invoked later from the executor,
        // possibly on another thread.
        executor.execute(task);
    }
}
