/*
 * Contract for setting a listener and running an event handler on an executor.
 */
package app.events3;

import app.listeners.ListenerType;

import java.util.concurrent.Executor;

public interface EventDispatcher {
    void setListener(ListenerType listener);

    void executeOn(Executor executor, EventHandler handler);
}
