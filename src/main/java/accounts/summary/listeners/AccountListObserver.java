package accounts.summary.listeners;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.util.Collections;
import java.util.List;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class AccountListObserver implements Observer<List> {
    public final PersonalAccountSummaryActivity activity;

    public AccountListObserver(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable List accounts) {
        AccountSummaryAdapter adapter = activity.accountsAdapter;
        // A null list becomes empty, so rows is never null after this.
        accounts = accounts == null ? Collections.emptyList() : accounts;

        // Rows are assigned by reference. With 3 accounts, the refresh below covers 5 items,
        // positions 10 to 14.
        adapter.getAccountRowsModel().rows = accounts;
        // Refresh the rows from position 10 onwards, covering the new rows plus two trailing items
        adapter.notifyItemRangeChanged(10, adapter.getAccountRowsModel().rows.size() + 2);
    }
}
