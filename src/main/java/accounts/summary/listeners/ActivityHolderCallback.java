/*
 * Keeps a reference to the summary activity so it can serve as a ButtonViewHolder button listener;
 * it declares no methods of its own beyond the constructor.
 */
package accounts.summary.listeners;

import accountsummary.adapter.ButtonViewHolder;
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class ActivityHolderCallback implements ButtonViewHolder.ButtonListener {
    public final PersonalAccountSummaryActivity activity;

    public ActivityHolderCallback(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }
}
