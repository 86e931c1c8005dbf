/*
 * Suspension frame for a RegisteredDevicesProvider coroutine that resumes through the static
 * registerMelvaVo. That method takes the provider as an explicit first argument instead of being
 * called on it.
 */
package app.integrity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.logon.registereddevices.logic.providers.RegisteredDevicesProvider", f = "RegisteredDevicesProvider.kt", l = 395, m = "sendUpdateRegistrationCode")
public final class SendUpdateRegistrationCodeContinuation extends ContinuationImpl {
    /**
     * Saved across suspension are the provider and an outer Continuation, both kept in this frame
     * for registerMelvaVo when it resumes.
     */
    public RegisteredDevicesProvider L$0;
    public Continuation L$1;
    public Object result;
    public int label;
    public final RegisteredDevicesProvider this$0;

    public SendUpdateRegistrationCodeContinuation(RegisteredDevicesProvider registeredDevicesProvider, Continuation<? super SendUpdateRegistrationCodeContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = registeredDevicesProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit marks this as a resumption, so registerMelvaVo continues from the step
        // in label using this frame.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the static registerMelvaVo. The six nulls are what this resumption path
        // always passes, and the frame carries the real state.
        return RegisteredDevicesProvider.registerMelvaVo(this.this$0, null, null, null, null, null, null, this);
    }
}
