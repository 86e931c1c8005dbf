/*
 * A click on the title view asks the activity's presenter to start editing the account.
 * showContent attaches this listener together with the pencil icon.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui;

import android.view.View;

public final class TitleEditClickListener implements View.OnClickListener {
    public final ActivityEventHandler handler;

    public TitleEditClickListener(ActivityEventHandler receiver) {
        this.handler = receiver;
    }

    @Override
    public void onClick(View v) {
        handler.activity.presenter.showEditAccount();
    }
}
