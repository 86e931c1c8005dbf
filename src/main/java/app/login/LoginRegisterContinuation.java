/*
 * Resume state for LoginViewModel's suspending registerDevice. When the awaited call completes,
 * invokeSuspend records the outcome and hands this continuation to handleRegisterDeviceResult on
 * the same view model.
 */
package app.login;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.login.slowlogin.logic.LoginViewModel;

@DebugMetadata(c = "nz.co.belretro.droidbanking.login.slowlogin.logic.LoginViewModel", f = "LoginViewModel.kt", l = {292}, m = "registerDevice")
public final class LoginRegisterContinuation extends ContinuationImpl {
    public final LoginViewModel viewModel;
    public Object savedValue;
    public Object result;
    public int continuationState;

    public LoginRegisterContinuation(LoginViewModel loginViewModel, Continuation<? super LoginRegisterContinuation> continuation) {
        // The caller's continuation is the completion, so once registration finishes it resumes
        // whoever awaited it.
        super((Continuation) continuation);
        this.viewModel = loginViewModel;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        // This is written before re-entry so the result handler can read it.
        this.result = result;
        // flags the state machine as resumed
        continuationState |= Integer.MIN_VALUE;
        return this.viewModel.handleRegisterDeviceResult(this);
    }
}
