/*
 * Holds the resume state for ChangeTemporaryPasswordViewModel's suspending registerDevice call.
 * When the awaited work finishes, invokeSuspend records the outcome and calls registerDevice again
 * with this object, so the call continues after its suspension point.
 */
package app.login;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.login.slowlogin.logic.ChangeTemporaryPasswordViewModel;

@DebugMetadata(c = "nz.co.belretro.droidbanking.login.slowlogin.logic.ChangeTemporaryPasswordViewModel", f = "ChangeTemporaryPasswordViewModel.kt", l = {367}, m = "registerDevice")
public final class ChangePasswordRegisterContinuation extends ContinuationImpl {
    public final ChangeTemporaryPasswordViewModel viewModel;
    public Object savedValue;
    public Object result;
    public int continuationState;

    public ChangePasswordRegisterContinuation(ChangeTemporaryPasswordViewModel changeTemporaryPasswordViewModel, Continuation<? super ChangePasswordRegisterContinuation> continuation) {
        // Passing the caller's continuation as the completion means that once registerDevice
        // finishes, it resumes whoever awaited it.
        super((Continuation) continuation);
        this.viewModel = changeTemporaryPasswordViewModel;
    }

    @Override // suspending.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        // This is stored before re-entry so registerDevice can read the resumed value, or the
        // failure that value wraps.
        this.result = result;
        // flags the state machine as resumed
        continuationState |= Integer.MIN_VALUE;
        return this.viewModel.registerDevice(this);
    }
}
