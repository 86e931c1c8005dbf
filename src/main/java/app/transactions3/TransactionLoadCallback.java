/*
 * Network listener for one transaction-list request that writes the outcome back into the
 * TransactionListPresenter's public state. A request failure or a response resets the presenter's
 * pageIndex to 0 and clears firstLoad, while error 600602 goes through a retry that reuses
 * pageIndex as its counter. On a response the JSON is handed to a reader chosen by
 * refreshRequested, stored as the presenter's currentLoader and executed; both readers get NZD as
 * the currency and the presenter's delegate and dispatchers.
 */
package app.transactions3;

import androidx.annotation.Nullable;

import app.currency2.Currency;
import app.network3.NetworkService;
import app.transactions.StatementTransactionReader;
import app.transactions.TransactionListReader;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;

public final class TransactionLoadCallback implements NetworkService.RequestListener {
    public final Account account;
    public final TransactionListPresenter presenter;
    public final boolean refreshRequested;

    public TransactionLoadCallback(TransactionListPresenter transactionListPresenter, boolean refreshRequested, Account account) {
        this.presenter = transactionListPresenter;
        this.refreshRequested = refreshRequested;
        this.account = account;
    }

    @Override // app.network3.NetworkService.RequestListener
    public final void onRequestFailure(int errorCode, String errorMessage) {
        // Clears the retry counter and first-load flag before showing the generic unavailable
        // message.
        TransactionListPresenter transactionListPresenter = this.presenter;
        transactionListPresenter.pageIndex = 0;
        transactionListPresenter.firstLoad = false;
        transactionListPresenter.delegate.onMessage(transactionListPresenter.context.getString(R.string.transummactivity_transactionsunavailable));
    }

    @Override // app.network3.NetworkService.RequestListener
    public final void onError(int errorCode, @Nullable String errorMessage) {
        TransactionListPresenter transactionListPresenter = this.presenter;
        // Error 600602 is retried once before the transaction limit message is shown
        if (errorCode != 600602) {
            // Other error codes only show the message and leave pageIndex and firstLoad as they
            // were.
            transactionListPresenter.delegate.onMessage(transactionListPresenter.context.getString(R.string.transummactivity_transactionsunavailable));
        } else if (transactionListPresenter.pageIndex == 1) {
            // A first 600602 arrives with pageIndex 0 and takes the last branch, which sets it to
            // 1; a 600602 arriving with pageIndex 1 lands here, resets paging and shows the limit
            // message.
            transactionListPresenter.settings.clearLog();
            transactionListPresenter.pageIndex = 0;
            transactionListPresenter.firstLoad = false;
            transactionListPresenter.delegate.onMessage(transactionListPresenter.context.getString(R.string.TransactionList_TransactionsLimitExceeded));
        } else {
            transactionListPresenter.settings.clearLog();
            transactionListPresenter.pageIndex++;
            transactionListPresenter.firstLoad = true;
            // Reloads through setAccount with the same account and firstLoad set; if 600602 comes
            // back again, pageIndex is now 1 and the branch above stops the retries.
            transactionListPresenter.setAccount(this.account);
        }
    }

    @Override // app.network3.NetworkService.RequestListener
    public final void onResponse(String jsonResponse) {
        TransactionListPresenter transactionListPresenter = this.presenter;
        transactionListPresenter.pageIndex = 0;
        transactionListPresenter.firstLoad = false;
        // A refresh parses the JSON with StatementTransactionReader; otherwise
        // TransactionListReader parses it.
        if (this.refreshRequested) {
            transactionListPresenter.currentLoader = new StatementTransactionReader(transactionListPresenter.context, jsonResponse, Currency.NZD, transactionListPresenter.delegate, transactionListPresenter.dispatcherProvider);
            transactionListPresenter.currentLoader.execute();
            // Returning here keeps the second reader from being created and replacing
            // currentLoader.
            return;
        }
        transactionListPresenter.currentLoader = new TransactionListReader(transactionListPresenter.context, jsonResponse, Currency.NZD, transactionListPresenter.delegate, transactionListPresenter.dispatcherProvider);
        transactionListPresenter.currentLoader.execute();
    }
}
