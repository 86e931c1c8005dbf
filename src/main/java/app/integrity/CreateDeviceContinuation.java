/*
 * Suspension frame for a RegisteredDevicesProvider coroutine. It keeps the locals and resume point
 * across suspensions, and on resumption hands itself back to findOrRegisterDevice to continue.
 */
package app.integrity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevices;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.logon.registereddevices.logic.providers.RegisteredDevicesProvider", f = "RegisteredDevicesProvider.kt", l = {327, 336, 351}, m = "createDevice")
public final class CreateDeviceContinuation extends ContinuationImpl {
    // L$0 to L$2 hold locals saved across suspension points; L$2 keeps the RegisteredDevices
    // value.
    public Object L$0;
    public Object L$1;
    public RegisteredDevices L$2;
    public Object result;
    public int label;
    public final RegisteredDevicesProvider this$0;

    public CreateDeviceContinuation(RegisteredDevicesProvider registeredDevicesProvider, Continuation<? super CreateDeviceContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = registeredDevicesProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so findOrRegisterDevice reuses this
        // frame and continues from the step recorded in label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findOrRegisterDevice(this);
    }
}
