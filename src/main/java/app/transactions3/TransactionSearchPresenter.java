/*
 * Indexes one account's transactions for text search and sends filtered lists to SearchListener
 * observers. loadAccount builds the base entry at cache key 0 with one lowercase search text per
 * transaction; addFilter then narrows the longest cached entry whose query lies inside the new
 * query, and caches the result under the new query's length. search and getPage take either a
 * cached result or the full list and pass it through getFilteredPage, which keeps all
 * transactions, positive amounts or debits by mode. The two reset subscribers drop the account and
 * leave an empty index, so the next loadAccount starts over.
 */
package app.transactions3;

import timber.log.Timber;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accounts3.AccountRepository;
import app.events2.CustomerAccountListUpdatedEvent;
import app.events2.TransactionListInvalidatedEvent;
import app.events2.SearchQuery;
import app.logging3.MessageLogger;
import app.session4.SessionStateListener;
import app.transactions4.ItemCache;
import app.transactions4.TransactionRepository;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;
import nz.co.belretro.droidbanking.domain.transactions.Transaction;
import nz.co.belretro.droidbanking.util.DateFormats;
import nz.co.belretro.droidbanking.util.ObjectUtils;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class TransactionSearchPresenter implements TransactionRepository, SessionStateListener.SessionHandle {
    /**
     * Hash of the account currently indexed; both reset events set it to null, which makes
     * isAccountLoaded answer false.
     */
    public String accountHash;

    @NonNull
    public final Context context;
    public final SessionStateListener eventBus;
    /**
     * Null until the first loadAccount or reset event; getFilteredPage turns a null list into an
     * empty page.
     */
    public List<Transaction> allTransactions;

    /**
     * Weak-keyed set: an observer drops out once nothing else refers to it, so callers must keep
     * their own reference for updates to continue.
     */
    public final Set<SearchListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Set by the first non-blank query after an account change, so transactionStore.clearLog runs
     * once per switch; loadAccount clears it only when the hash differs.
     */
    public boolean searchLoaded;
    /**
     * Search entries keyed by query length; key 0 holds the unfiltered index.
     */
    public final ItemCache cache;
    public final MessageLogger transactionStore;
    public final AccountRepository transactionRepository;

    public TransactionSearchPresenter(@NonNull Context context, @NonNull AccountRepository accountRepository, @NonNull SessionStateListener sessionStateListener, @NonNull MessageLogger messageLogger, @NonNull ItemCache itemCache) {
        this.context = context;
        this.transactionRepository = accountRepository;
        this.eventBus = sessionStateListener;
        this.transactionStore = messageLogger;
        this.cache = itemCache;
        sessionStateListener.removeHandle(this);
    }

    @Override // app.transactions4.TransactionSearch
    public final void addFilter(@NonNull String query) {
        // Lowercased with the English locale, the same way the index text is, so matching ignores
        // case.
        String lowerCase = query.toLowerCase(Locale.ENGLISH);
        if (!StringUtil.isBlank(lowerCase) && !this.searchLoaded) {
            this.searchLoaded = true;
            this.transactionStore.clearLog();
        }
        // A hit needs the same text as well as the same length, since one length holds one entry:
        // filtering "tax" replaces a cached "pay" at key 3.
        SearchIndexEntry cachedEntry = this.cache.get(lowerCase.length());
        if (cachedEntry != null && !ObjectUtils.areEqual(lowerCase, cachedEntry.query)) {
            cachedEntry = null;
        }
        Set<SearchListener> set = this.listeners;
        // On an exact hit listeners get the start signal and the cached results without any
        // refiltering.
        if (cachedEntry != null) {
            for (SearchListener listener : set) {
                listener.onSearchStarted();
            }
            String cachedQuery = cachedEntry.query;
            cachedEntry.matches.size();
            ArrayList cachedTransactions = cachedEntry.transactions;
            for (SearchListener listener : set) {
                listener.onResultsChanged(cachedQuery, cachedTransactions);
            }
            return;
        }
        // Start from the longest cached search whose query is part of the new one, else from the full list
        SearchIndexEntry searchIndexEntry = null;
        // Walks down from one below the query's length; for "coffee" it tries keys 5 to 1 and
        // takes "coffe" or "cof" if cached, since any text containing "coffee" also contains them.
        for (int length = lowerCase.length() - 1; length > 0; length--) {
            SearchIndexEntry candidate = this.cache.get(length);
            if (candidate != null && lowerCase.contains(candidate.query)) {
                searchIndexEntry = candidate;
                break;
            }
        }
        // Falls back to key 0, whose empty query every string contains, so the full index is
        // filtered.
        if (searchIndexEntry == null) {
            searchIndexEntry = this.cache.get(0);
        }
        // Before loadAccount or a reset has put key 0, nothing is indexed and no listener is
        // called.
        if (searchIndexEntry == null) {
            return;
        }
        for (SearchListener listener : set) {
            listener.onSearchStarted();
        }
        // Only the base entry's matches are scanned, so narrowing "cof" to "coffee" rechecks just
        // the transactions that already matched "cof".
        SearchIndexEntry filteredEntry = new SearchIndexEntry(lowerCase);
        for (SearchMatch searchMatch : searchIndexEntry.matches) {
            if (searchMatch.searchText.contains(lowerCase)) {
                filteredEntry.transactions.add(searchMatch.transaction);
                filteredEntry.matches.add(searchMatch);
            }
        }
        String filteredQuery = filteredEntry.query;
        filteredEntry.matches.size();
        searchIndexEntry.matches.size();
        // Caching under the new length replaces any older query of that length.
        this.cache.put(filteredQuery.length(), filteredEntry);
        ArrayList filteredTransactions = filteredEntry.transactions;
        for (SearchListener listener : set) {
            listener.onResultsChanged(filteredQuery, filteredTransactions);
        }
    }

    @Override // app.transactions4.TransactionSearch
    @NonNull
    public final ArrayList getPage(int filterMode) {
        // Ignores any query and pages the account's full list.
        return getFilteredPage(filterMode, this.allTransactions);
    }

    @Override // app.transactions4.TransactionSearch
    public final boolean isAccountLoaded(@NonNull String accountHash) {
        String currentHash = this.accountHash;
        // With no account loaded the answer is false before any comparison is made.
        if (currentHash == null) {
            return false;
        }
        return ObjectUtils.areEqual(currentHash, accountHash);
    }

    @Override // app.transactions4.TransactionSearch
    public final void addObserver(@NonNull SearchListener searchListener) {
        this.listeners.add(searchListener);
    }

    @Override // app.transactions4.TransactionSearch
    public final void removeObserver(@NonNull SearchListener searchListener) {
        this.listeners.remove(searchListener);
    }

    @Override // app.transactions4.TransactionSearch
    public final void loadMore() {
    }

    @Override // app.transactions4.TransactionSearch
    public final void clearFilters() {
    }

    /** Forgets the indexed account, so the next loadAccount reads its transactions again. */
    @Override
    public final void refresh() {
        subscribeTransactionListInvalidatedEvent(null);
    }

    @Override // app.transactions4.TransactionSearch
    public final void loadAccount(@NonNull String accountHash) {
        // Only a different hash resets searchLoaded; loading the same hash again still re-reads
        // the transactions and rebuilds the index.
        if (!ObjectUtils.areEqual(this.accountHash, accountHash)) {
            this.searchLoaded = false;
        }
        this.accountHash = accountHash;
        List<Transaction> list = this.transactionRepository.getTransactionsFor(accountHash);
        this.allTransactions = list;
        // A null list from the repository becomes an empty list, so the index is built from zero
        // transactions.
        if (list == null) {
            this.allTransactions = Collections.emptyList();
        }
        // Cached query results belong to the previous list, so the whole cache is cleared before
        // the rebuild.
        this.cache.clear();
        SearchIndexEntry searchIndexEntry = new SearchIndexEntry("");
        Iterator<Transaction> it = this.allTransactions.iterator();
        while (it.hasNext()) {
            Transaction transaction = it.next();
            StringBuilder sb = new StringBuilder();
            String dateText = DateFormats.formatDayOfWeekDayMonth(transaction.date);
            if (dateText == null) {
                dateText = "";
            }
            // Fields are joined by newlines, so a query without a newline cannot match across two
            // fields: "ab" ending one field and "cd" starting the next do not match "abcd".
            sb.append(dateText);
            sb.append('\n');
            sb.append(transaction.getDescription(this.context));
            sb.append('\n');
            // The amount is added in both formatMoney variants, so either written form of it can
            // match.
            sb.append(MoneyKt.formatMoney(transaction.amount, false));
            sb.append('\n');
            sb.append(MoneyKt.formatMoney(transaction.amount, true));
            sb.append('\n');
            sb.append(transaction.getParticulars());
            sb.append('\n');
            sb.append(transaction.getCode());
            sb.append('\n');
            sb.append(transaction.getReference());
            String lowerCase = sb.toString().toLowerCase(Locale.ENGLISH);
            SearchMatch searchMatch = new SearchMatch(transaction, lowerCase);
            searchIndexEntry.transactions.add(transaction);
            searchIndexEntry.matches.add(searchMatch);
        }
        // Key 0 with the empty query is the base that every addFilter can narrow from.
        this.cache.put(0, searchIndexEntry);
        searchIndexEntry.matches.size();
    }

    @Override // app.transactions4.TransactionSearch
    @NonNull
    public final ArrayList search(int filterMode, @NonNull String query) {
        List<Transaction> list = this.allTransactions;
        // Uses the cached entry only when this exact text was the last query filtered at its
        // length, otherwise pages the whole account list; the query is not lowercased here, so it
        // must already match the lowercase addFilter text.
        SearchIndexEntry searchIndexEntry = this.cache.get(query.length());
        if (searchIndexEntry != null && !ObjectUtils.areEqual(query, searchIndexEntry.query)) {
            searchIndexEntry = null;
        }
        if (searchIndexEntry != null) {
            list = searchIndexEntry.transactions;
        }
        return getFilteredPage(filterMode, list);
    }

    @Subscribe
    public void onTransactionListFilterUpdatedEvent(@NonNull SearchQuery searchQuery) {
        // An event for another account is logged and dropped, so a stale query cannot filter the
        // wrong index.
        if (!ObjectUtils.areEqual(this.accountHash, searchQuery.accountHash)) {
            Object[] args = new Object[2];
            args[0] = searchQuery.accountHash;
            args[1] = this.accountHash;
            Timber.w("Ignoring filter event for requested accountHash=%s because current accountHash=%s", args);
            return;
        }
        addFilter(searchQuery.query);
    }

    @Subscribe
    public void subscribeCustomerAccountListUpdatedEvent(@Nullable CustomerAccountListUpdatedEvent customerAccountListUpdatedEvent) {
        // Leaves an empty base entry at key 0, so a later addFilter reports an empty result
        // instead of returning without calling listeners.
        this.accountHash = null;
        this.allTransactions = Collections.emptyList();
        ItemCache itemCache = this.cache;
        itemCache.clear();
        itemCache.put(0, new SearchIndexEntry(""));
    }

    @Subscribe
    public void subscribeTransactionListInvalidatedEvent(@Nullable TransactionListInvalidatedEvent event) {
        // Same reset as for the account-list event; refresh calls this with null.
        this.accountHash = null;
        this.allTransactions = Collections.emptyList();
        ItemCache itemCache = this.cache;
        itemCache.clear();
        itemCache.put(0, new SearchIndexEntry(""));
    }

    public final void onSessionStateChanged() {
    }

    @Override // app.transactions4.TransactionSearch
    @NonNull
    public final ArrayList getFilteredPage(int filterMode, @Nullable List list) {
        // Returns a new list on each call, empty when the source is null.
        ArrayList arrayList = new ArrayList();
        if (list == null) {
            return arrayList;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Transaction transaction = (Transaction) it.next();
            // Mode 0 keeps every transaction, 1 keeps those with a non-null positive amount, 2
            // keeps debits, and any other mode keeps none.
            if (filterMode != 0) {
                if (filterMode != 1) {
                    if (filterMode != 2) {
                        transaction.getDescription(this.context);
                    } else if (transaction.isDebit()) {
                        arrayList.add(transaction);
                    }
                } else {
                    Money amount = transaction.amount;
                    if (amount != null && amount.isPositive()) {
                        arrayList.add(transaction);
                    }
                }
            } else {
                arrayList.add(transaction);
            }
        }
        return arrayList;
    }
}
