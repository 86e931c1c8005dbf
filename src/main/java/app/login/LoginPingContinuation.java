/*
 * Resume state for LoginViewModel's suspending ping login, whose debug metadata lists two
 * suspension points. Each resume stores the outcome and re-enters performLogin with this
 * continuation, so the login continues from where it stopped.
 */
package app.login;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.login.slowlogin.logic.LoginViewModel;

@DebugMetadata(c = "nz.co.belretro.droidbanking.login.slowlogin.logic.LoginViewModel", f = "LoginViewModel.kt", l = {250, 260}, m = "doPingLogin")
public final class LoginPingContinuation extends ContinuationImpl {
    public final LoginViewModel viewModel;
    public Object savedValue;
    public Object result;
    // An extra slot that the owning method can fill before suspending; nothing in this class reads
    // or writes it.
    public String username;
    public int continuationState;

    public LoginPingContinuation(LoginViewModel loginViewModel, Continuation<? super LoginPingContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = loginViewModel;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the state machine as resumed
        continuationState |= Integer.MIN_VALUE;
        // Re-enters performLogin with null for both arguments and this object as the continuation.
        return this.viewModel.performLogin(null, null, this);
    }
}
