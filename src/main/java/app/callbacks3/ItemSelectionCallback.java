package app.callbacks3;

import app.connection.ListenableConnection;
import postapi.SuggestionsStore;

/**
 * Connection over SuggestionsStore; it reports each toggled item together with its new state.
 */
public interface ItemSelectionCallback extends ListenableConnection<SuggestionsStore> {

    void onItemChecked(String item, boolean selected);
}
