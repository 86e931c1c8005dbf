/*
 * When a refresh event arrives, sets the adapter's info model to loading and redraws only the item
 * at itemCount minus 2, for example position 8 in a ten-item list; the event value is unused.
 */
package accounts.summary.listeners;

import androidx.lifecycle.Observer;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class RefreshObserver implements Observer<Void> {
    public final PersonalAccountSummaryActivity activity;

    public RefreshObserver(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Void ignore) {
        AccountSummaryAdapter adapter = activity.accountsAdapter;
        adapter.getInfoModel().isLoading = true;

        adapter.notifyItemChanged(adapter.getItemCount() - 2);
    }
}
