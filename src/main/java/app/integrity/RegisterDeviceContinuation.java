/*
 * Suspension frame for RegisteredDevicesProvider.registerDevice. invokeSuspend stores the
 * delivered value and calls registerDevice again with this frame, which resumes at the step
 * recorded in label.
 */
package app.integrity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevices;
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.MelvaVo;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.logon.registereddevices.logic.providers.RegisteredDevicesProvider", f = "RegisteredDevicesProvider.kt", l = {233, 235, 236, 247, 253}, m = "registerDevice")
public final class RegisterDeviceContinuation extends ContinuationImpl {
    // Locals kept across suspensions are the provider, the device list, one device and a MelvaVo.
    // They are typed, so registerDevice reads them back without casts.
    public RegisteredDevicesProvider L$0;
    public RegisteredDevices L$1;
    public RegisteredDevice L$2;
    public MelvaVo L$3;
    public Object result;
    public int label;
    public final RegisteredDevicesProvider this$0;

    public RegisterDeviceContinuation(RegisteredDevicesProvider registeredDevicesProvider, Continuation<? super RegisterDeviceContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = registeredDevicesProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit tells registerDevice it is being resumed rather than started, so it
        // continues with this frame instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.registerDevice(this);
    }
}
