/*
 * A click on the balance view asks the activity's presenter to start editing the account, which is
 * the same action TitleEditClickListener takes.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.view.View;

public final class BalanceEditClickListener implements View.OnClickListener {
    public final ActivityEventHandler handler;

    public BalanceEditClickListener(ActivityEventHandler receiver) {
        this.handler = receiver;
    }

    @Override
    public void onClick(View v) {
        handler.activity.presenter.showEditAccount();
    }
}
