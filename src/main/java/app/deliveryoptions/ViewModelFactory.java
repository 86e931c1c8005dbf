/*
 * Provider that builds a new DocumentEventLogger on every get(), from an EventLogger and a
 * DeliveryOptionLabels taken from its two providers. Nothing is cached, and the result is typed
 * only as Object.
 */
package app.deliveryoptions;

import app.logging5.EventLogger;
import javax.inject.Provider;

public final class ViewModelFactory implements Provider {
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<DeliveryOptionLabels> labelsProvider;

    public ViewModelFactory(
            Provider<EventLogger> eventLoggerProvider,
            Provider<DeliveryOptionLabels> labelsProvider
    ) {
        this.eventLoggerProvider = eventLoggerProvider;
        this.labelsProvider = labelsProvider;
    }
    @Override
    public Object get() {
        return new DocumentEventLogger(
                eventLoggerProvider.get(),
                labelsProvider.get()
        );
    }
}
