package app.rollover;

import app.preferences2.FixedRolloverView.FixedRolloverCallback;

import nz.co.belretro.droidbanking.features.accounts.details.logic.PersonalAccountDetailsViewLogic;

public final class AccountDetailsCallback implements FixedRolloverCallback {
    public final PersonalAccountDetailsViewLogic viewModel;

    public AccountDetailsCallback(PersonalAccountDetailsViewLogic viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Cancel records nothing; only success and failure reach analytics.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(String nickname) {
        // Success and failure make the same track call with the nickname.
        this.viewModel.analyticsProvider.track(nickname);
    }

    @Override
    public void onFailure(String nickname) {
        this.viewModel.analyticsProvider.track(nickname);
    }
}
