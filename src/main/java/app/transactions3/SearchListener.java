/*
 * Callback for search observers: told when a search begins, then given the query and its filtered
 * transactions.
 */
package app.transactions3;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.domain.transactions.Transaction;

public interface SearchListener {
    void onResultsChanged(@NonNull String query, @NonNull ArrayList<Transaction> filteredTransactions);

    void onSearchStarted();
}
