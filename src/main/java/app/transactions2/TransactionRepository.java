/*
 * Contract for an account's transactions. It returns an account's transaction list and whether any
 * exist, and fetches one history page as a suspend call keyed by cursor, query, page size and
 * fetch count. It also filters a given list by mode, account, application and query, returning an
 * ArrayList.
 */
package app.transactions2;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto;
import nz.co.belretro.droidbanking.domain.transactions.TransactionItemDto;
import nz.co.belretro.droidbanking.features.accounts.transactions.list.logic.pagination.FilterMode;

public interface TransactionRepository {
    List<TransactionItemDto> getTransactions(String accountId);
    Object fetchTransactionHistory(String accountId, String cursor, String query, int pageSize, int fetchCount, Continuation<? super TransactionHistoryDto> continuation);
    boolean hasTransactions(String accountId);
    ArrayList<TransactionItemDto> filterTransactions(List<TransactionItemDto> transactions, FilterMode filterType, Account account, Application application, String query);
}
