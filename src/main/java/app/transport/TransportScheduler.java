package app.transport;

/**
 * Schedules an event for delivery.
 */
public interface TransportScheduler {

    /**
     * Schedules an event for upload
     *
     * @param callback Callback for sending information back to the caller
     * @param request Backend request
     * @param event Event to be uploaded
     */
    void schedule(
            d4.h_2 callback,
            g4.b_2 request,
            g4.d event);
}
