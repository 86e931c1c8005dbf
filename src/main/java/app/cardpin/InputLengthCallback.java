package app.cardpin;

import androidx.databinding.Observable;

import ma.v_2;

public final class InputLengthCallback extends Observable.OnPropertyChangedCallback {
    public final CalsaVanVerifyViewModel viewModel;

    public InputLengthCallback(CalsaVanVerifyViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // Every property change counts as user activity and refreshes the session timeout, even
        // before three characters are entered.
        long millis = viewModel.sessionProvider.getLastLoadDate().getMillis();
        viewModel.sessionTimeoutManager.updateLastActivity(millis);
        CalsaVanVerifyViewModel.UiState state = viewModel.uiState;
        CharSequence entered = state.pinInput.text.get();
        // Verification starts once three characters have been entered.
        if (entered != null && entered.length() == 3) {
            String input = String.valueOf(state.pinInput.text.get());
            // Any earlier error is cleared before the new check is launched.
            viewModel.errorEvent.setValue(null);
            state.errorVisible.set(true);
            state.pinDisclosureEnabled.set(true);
            VerifyCvvCoroutine verifyCvvCoroutine = new VerifyCvvCoroutine(viewModel, input, null);
            v_2.k(viewModel.scope, null, verifyCvvCoroutine, 3);
        }
    }
}
