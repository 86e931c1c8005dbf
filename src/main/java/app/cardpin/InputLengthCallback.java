/*
 * Property-change callback for the verify view model. On every change it first updates the session
 * timeout offset. Only when the PIN input holds exactly three characters does it clear the error
 * text, set the error-visible and disclosure flags, and launch verifyCvvCoroutine in the view
 * model's scope.
 */
package app.cardpin;

import androidx.databinding.Observable;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class InputLengthCallback extends Observable.OnPropertyChangedCallback {
    public final CalsaVanVerifyViewModel viewModel;

    public InputLengthCallback(CalsaVanVerifyViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        // Runs on every change, whatever the length, and passes the session's last load time in
        // milliseconds to the timeout manager as its offset.
        long millis = viewModel.getSessionProvider().getLastLoadDate().getMillis();
        viewModel.getSessionTimeoutManager().setOffset(millis);
        CalsaVanVerifyViewModel.UiState state = viewModel.uiState;
        CharSequence entered = state.pinInput.text.get();
        // Verification starts once three characters have been entered.
        if (entered != null && entered.length() == 3) {
            // The text is turned into a String before the launch, so the coroutine gets the value
            // as entered; lengths of two or four start nothing.
            String input = String.valueOf(state.pinInput.text.get());
            state.pinInput.errorText.set(null);
            state.errorVisible.set(true);
            state.pinDisclosureEnabled.set(true);
            BuildersKt.launch(viewModel.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> VerifyCvvCoroutineKt.verifyCvvCoroutine(viewModel, input, continuation));
        }
    }
}
