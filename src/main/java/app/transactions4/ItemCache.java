/*
 * Declares a cache of nullable SearchIndexEntry values keyed by an int query length; put accepts
 * null.
 */
package app.transactions4;

import androidx.annotation.Nullable;

import app.transactions3.SearchIndexEntry;

public interface ItemCache {
    void clear();

    @Nullable
    SearchIndexEntry get(int queryLength);

    void put(int queryLength, @Nullable SearchIndexEntry searchIndexEntry);
}
