/*
 * Passes each changed query string from the account rows model to the transaction list view
 * model's onTransactionSelected. While that view model field is null, the query is dropped.
 */
package accounts.summary.listeners;

import androidx.annotation.NonNull;

import app.ui.model.AccountRowsModel;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class SearchQueryListener implements AccountRowsModel.QueryListener {
    public final PersonalAccountSummaryActivity activity;

    public SearchQueryListener(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryChanged(@NonNull String query) {
        if(activity.transactionListViewModel != null) {
            activity.transactionListViewModel.onTransactionSelected(query);
        }
    }
}
