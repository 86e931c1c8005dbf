package app.devices;

import kotlin.coroutines.Continuation;

public interface DeviceNameApi {
    /**
     * Looks up a device name by id. The continuation receives a String, and the call may throw
     * x7.b_2.
     */
    public abstract Object getDeviceName(String deviceId, Continuation<? super String> continuation) throws x7.b_2, Exception;
}
