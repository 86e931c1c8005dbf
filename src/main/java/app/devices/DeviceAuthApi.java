package app.devices;

import app.integrity.RegisterDeviceContinuation;

public interface DeviceAuthApi {
    /**
     * Authenticates with a token and resumes through the given continuation. It may throw x7.b_2.
     */
    public abstract Object authenticate(String token, RegisterDeviceContinuation continuation) throws x7.b_2, Exception;
}
