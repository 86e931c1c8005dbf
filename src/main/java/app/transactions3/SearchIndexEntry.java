/*
 * Result of one search query; both lists start empty, and the presenter adds to them together so
 * transactions and matches keep the same order.
 */
package app.transactions3;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class SearchIndexEntry {
    public final ArrayList<SearchMatch> matches;
    public final String query;
    public final ArrayList transactions;

    public SearchIndexEntry(@NonNull String query) {
        this.matches = new ArrayList<>();
        this.transactions = new ArrayList();
        this.query = query;
    }
}
