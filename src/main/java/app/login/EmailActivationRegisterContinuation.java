/*
 * Carries the resume state for EmailActivationViewModel's suspending device registration. When the
 * awaited step completes, invokeSuspend stores the outcome and re-enters through the static
 * handleRegisterDeviceResult with the view model and this continuation.
 */
package app.login;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.login.slowlogin.logic.EmailActivationViewModel;

@DebugMetadata(c = "nz.co.belretro.droidbanking.login.slowlogin.logic.EmailActivationViewModel", f = "EmailActivationViewModel.kt", l = {275}, m = "registerDevice")
public final class EmailActivationRegisterContinuation extends ContinuationImpl {
    public final EmailActivationViewModel viewModel;
    public Object savedValue;
    public Object result;
    public int continuationState;

    public EmailActivationRegisterContinuation(EmailActivationViewModel emailActivationViewModel, Continuation<? super EmailActivationRegisterContinuation> continuation) {
        // The caller's continuation becomes the completion, so the finished registration resumes
        // the code that awaited it.
        super((Continuation) continuation);
        this.viewModel = emailActivationViewModel;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the state machine as resumed
        continuationState |= Integer.MIN_VALUE;
        return EmailActivationViewModel.handleRegisterDeviceResult(this.viewModel, this);
    }
}
