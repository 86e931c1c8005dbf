package app.callbacks3;

import app.connection.ListenableConnection;
import postapi.ConfigurationStore;

/**
 * Connection over ConfigurationStore that is notified after its list refreshes.
 */
public interface ListCallback extends ListenableConnection<ConfigurationStore> {

    void onListRefreshed();
}
