/*
 * Holds search index entries keyed by query length in a SparseArray, so each length holds at most
 * one entry; a later put at a length replaces the earlier one, and get returns null for a missing
 * length.
 */
package app.transactions3;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import app.transactions4.ItemCache;

public final class SearchIndexCache implements ItemCache {

    public final SparseArray<SearchIndexEntry> entries = new SparseArray<>();

    @Override
    public final void put(int queryLength, @Nullable SearchIndexEntry searchIndexEntry) {
        this.entries.put(queryLength, searchIndexEntry);
    }

    @Override
    @Nullable
    public final SearchIndexEntry get(int queryLength) {
        return this.entries.get(queryLength);
    }

    @Override
    public final void clear() {
        this.entries.clear();
    }
}
