/*
 * Starts email code verification once the activation code field holds four characters. Each change
 * first refreshes the session timeout offset, then stops if dialogShowing is set. Otherwise,
 * non-empty input clears the error text. Exactly four characters set dialogShowing, update the
 * tick and progress flags, and launch the verification coroutine in the view model's scope.
 */
package app.login;

import androidx.databinding.Observable;

import coroutines.CoroutineLauncher;

import nz.co.belretro.droidbanking.login.slowlogin.logic.EmailActivationViewModel;
import nz.co.belretro.droidbanking.login.slowlogin.logic.EmailCodeVerificationCoroutineKt;
import nz.co.belretro.droidbanking.styleguide.cells.form.SeparatedTextState;

public final class EmailActivationPinWatcher extends Observable.OnPropertyChangedCallback {
    public final EmailActivationViewModel viewModel;

    public EmailActivationPinWatcher(EmailActivationViewModel emailActivationViewModel) {
        this.viewModel = emailActivationViewModel;
    }

    @Override // androidx.databinding.Observable.OnPropertyChangedCallback
    public final void onPropertyChanged(Observable observable, int propertyId) {
        EmailActivationViewModel emailActivationViewModel = this.viewModel;
        long millis = emailActivationViewModel.sessionProvider.getLastLoadDate().getMillis();
        // This comes before the dialogShowing check, so ignored edits still move the timeout
        // offset.
        emailActivationViewModel.sessionTimeoutManager.setOffset(millis);
        if (emailActivationViewModel.dialogShowing) {
            return;
        }
        EmailActivationViewModel.EmailActivationObservables emailActivationObservables = emailActivationViewModel.observables;
        CharSequence charSequence = emailActivationObservables.codeInput.text.get();
        if (charSequence != null && charSequence.length() != 0) {
            emailActivationObservables.codeInput.errorText.set("");
        }
        SeparatedTextState separatedTextState = emailActivationObservables.codeInput;
        CharSequence codeText = separatedTextState.text.get();
        // For example, "12" only clears the error, and "1234" launches verification with
        // secureCode "1234". A fifth character gives length 5 and launches nothing.
        if (codeText != null && codeText.length() == 4) {
            // This is set first so later edits return at the early check instead of starting a
            // second verification.
            emailActivationViewModel.dialogShowing = true;
            emailActivationObservables.inputEnabled.set(true);
            emailActivationObservables.showError.set(false);
            emailActivationObservables.tickVisible.set(true);
            String secureCode = String.valueOf(separatedTextState.text.get());
            emailActivationObservables.showProgress.set(true);
            CoroutineLauncher.launch(emailActivationViewModel.viewModelScope, null, (scope, continuation) ->
                    EmailCodeVerificationCoroutineKt.emailCodeVerificationCoroutine(emailActivationViewModel, secureCode, continuation), 3);
        }
    }
}
