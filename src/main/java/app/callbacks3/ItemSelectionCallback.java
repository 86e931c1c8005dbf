package app.callbacks3;

import app.connection.ListenableConnection;
import postapi.SuggestionsStore;

/**
 * Connection over SuggestionsStore; it is asked for the suggestions for a query, physical
 * addresses only or all.
 */
public interface ItemSelectionCallback extends ListenableConnection<SuggestionsStore> {

    void onSuggestionsRequested(String query, boolean physicalOnly);
}
