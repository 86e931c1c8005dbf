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

        // Rows are assigned by reference. The number of accounts may differ from the list
        // shown before, so the refresh below covers every item.
        adapter.getAccountRowsModel().rows = accounts;
        // Refresh all items, so inserted and removed rows are picked up as well
        adapter.notifyDataSetChanged();
    }
}
