/*
 * On click, asks the activity's account details presenter to refresh; the null check means a click
 * made while that presenter field is unset does nothing.
 */
package accounts.summary.listeners;

import android.view.View;

import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryActivity;

public final class FirstActionClickListener implements View.OnClickListener {
    public final PersonalAccountSummaryActivity activity;

    public FirstActionClickListener(PersonalAccountSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.accountDetailsPresenter != null)
            activity.accountDetailsPresenter.onRefresh();
    }
}
