/*
 * Pairs a transaction with the lowercase text that search runs against; filtering keeps the
 * transaction when this text contains the query.
 */
package app.transactions3;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.domain.transactions.Transaction;

public final class SearchMatch {
    public final String searchText;
    public final Transaction transaction;

    public SearchMatch(@NonNull Transaction transaction, @NonNull String searchText) {
        this.transaction = transaction;
        this.searchText = searchText;
    }
}
