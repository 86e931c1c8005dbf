package app.devices;

import lc.d;

public interface DeviceNameApi {
    /**
     * Looks up a device name by id. The continuation receives a String, and the call may throw
     * x7.b_2.
     */
    public abstract Object getDeviceName(String deviceId, d<? super String> continuation) throws x7.b_2, Exception;
}
