/*
 * Work unit that DispatchTask gives to the event persister. execute passes the stored event and
 * backend value to the event store's R, then calls the scheduler's uploader b with the event and
 * 1, and returns null.
 */
package app.transport;

import g4.m_2;

public final class PersistAndLogCallback implements o4.b_2.a_2 {

    public final DefaultScheduler scheduler;
    public final m_2 event;
    public final g4.h_2 backendEvent;

    public PersistAndLogCallback(
            DefaultScheduler scheduler,
            m_2 transportEvent,
            g4.h_2 backend) {
        this.scheduler = scheduler;
        this.event = transportEvent;
        this.backendEvent = backend;
    }

    @Override
    public final Object execute() {
        DefaultScheduler scheduler = this.scheduler;
        n4.d eventStore = scheduler.eventStore;
        g4.h_2 backendEvent = this.backendEvent;
        m_2 event = this.event;
        // R runs first, so b is called only if R returns without throwing.
        eventStore.R(event, backendEvent);
        scheduler.uploader.b(event, 1);
        return null;
    }
}
