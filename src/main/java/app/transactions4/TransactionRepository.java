package app.transactions4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.transactions3.SearchListener;

import nz.co.belretro.droidbanking.domain.transactions.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged, filterable and searchable transaction source that notifies registered search listeners.
 */
public interface TransactionRepository {
    void addFilter(@NonNull String str);

    void addObserver(@NonNull SearchListener searchListener);

    void clearFilters();

    /**
     * The list argument may be null; the returned page never is.
     */
    @NonNull
    ArrayList<Transaction> getFilteredPage(int i, @Nullable List<Transaction> list);

    @NonNull
    ArrayList<Transaction> getPage(int i);

    boolean isAccountLoaded(@NonNull String str);

    void loadMore();

    void refresh();

    void loadAccount(@NonNull String str);

    void removeObserver(@NonNull SearchListener searchListener);

    @NonNull
    ArrayList<Transaction> search(int i, @NonNull String str);
}
