/*
 * Declares a per-account transaction store loaded by account hash, offering paging, filtering and
 * searching of its transactions, with SearchListener observers. Results come back as non-null
 * ArrayLists chosen by an int filterMode.
 */
package app.transactions4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.transactions3.SearchListener;

import nz.co.belretro.droidbanking.domain.transactions.Transaction;

import java.util.ArrayList;
import java.util.List;

public interface TransactionRepository {
    void addFilter(@NonNull String query);

    void addObserver(@NonNull SearchListener searchListener);

    void clearFilters();

    @NonNull
    ArrayList<Transaction> getFilteredPage(int filterMode, @Nullable List<Transaction> list);

    @NonNull
    ArrayList<Transaction> getPage(int filterMode);

    boolean isAccountLoaded(@NonNull String accountHash);

    void loadMore();

    void refresh();

    void loadAccount(@NonNull String accountHash);

    void removeObserver(@NonNull SearchListener searchListener);

    @NonNull
    ArrayList<Transaction> search(int filterMode, @NonNull String query);
}
