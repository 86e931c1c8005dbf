package app.devices;

import kotlin.coroutines.Continuation;

public interface DeviceNameApi {
    /**
     * Requests an integrity token for the given nonce. The continuation receives a String.
     */
    public abstract Object requestIntegrityToken(String nonce, Continuation<? super String> continuation) throws Exception;
}
