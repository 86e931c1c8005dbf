/*
 * Runs on the scheduler's executor as the work for one schedule call. It holds the scheduler,
 * event, backend request and callback given to the constructor, and it invokes the callback from
 * run on the executor's thread.
 */
package app.transport;

import g4.m_2;

import java.util.logging.Logger;

/**
 * Looks up the backend registered for an event, lets the scheduler's {@link
 * DefaultScheduler#eventPersister} store the event and schedule its upload, and reports the
 * outcome to the callback: {@code null} on success, otherwise the error.
 */
public final class DispatchTask implements Runnable {

    public final DefaultScheduler scheduler;
    public final m_2 event;
    public final g4.h_2 requestBackend;
    public final d4.h_2 callback;

    public DispatchTask(
            DefaultScheduler scheduler,
            g4.d event,
            d4.h_2 callback,
            g4.b_2 requestBackend) {
        this.scheduler = scheduler;
        this.event = event;
        this.callback = callback;
        this.requestBackend = requestBackend;
    }

    @Override
    public final void run() {
        final m_2 event = this.event;
        final d4.h_2 callback = this.callback;
        final g4.h_2 requestBackend = this.requestBackend;
        final DefaultScheduler scheduler = this.scheduler;
        final Logger LOG = DefaultScheduler.LOG;

        try {
            // Looks up the backend under the event's b() value; a null result means nothing is
            // registered under that value.
            h4.m_2 backend = scheduler.backendRegistry.get(event.b());
            if (backend == null) {
                String message = String.format(
                        "Transport backend '%s' is not registered", event.b());
                LOG.warning(message);
                // Reports the missing backend without throwing, so this path never reaches the
                // catch block below.
                callback.b(new IllegalArgumentException(message));
            } else {
                final g4.b_2 transportContext = backend.b(requestBackend);
                // Hands the persister a PersistAndLogCallback bound to this event and to the
                // backend's result. callback.b(null) runs as soon as e returns.
                scheduler.eventPersister.e(
                        new PersistAndLogCallback(scheduler, event, transportContext));
                callback.b(null);
            }
        } catch (Exception e) {
            LOG.warning("Error scheduling event " + e.getMessage());
            callback.b(e);
        }
    }
}
