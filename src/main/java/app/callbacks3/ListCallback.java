package app.callbacks3;

import app.connection.ListenableConnection;
import postapi.ConfigurationStore;

/**
 * Connection over ConfigurationStore: fetchConfiguration asks for it, and the result reaches the registered listener.
 */
public interface ListCallback extends ListenableConnection<ConfigurationStore> {

    void fetchConfiguration();
}
