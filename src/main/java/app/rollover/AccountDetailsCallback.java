package app.rollover;

import app.preferences2.FixedRolloverView.FixedRolloverCallback;

import nz.co.belretro.droidbanking.features.accounts.details.logic.PersonalAccountDetailsViewLogic;

public final class AccountDetailsCallback implements FixedRolloverCallback {
    public final PersonalAccountDetailsViewLogic viewModel;

    public AccountDetailsCallback(PersonalAccountDetailsViewLogic viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * An update records nothing; only the failures reach analytics.
     */
    @Override
    public void onPreferenceUpdated() {
    }

    @Override
    public void onRequestFailure(String errorMessage) {
        // Both failures make the same track call with the message.
        this.viewModel.analyticsProvider.track(errorMessage);
    }

    @Override
    public void onFailure(String errorMessage) {
        this.viewModel.analyticsProvider.track(errorMessage);
    }
}
