package app.devices;

import kotlin.coroutines.Continuation;

public interface DeviceAuthApi {
    /**
     * Asks for an attestation token for the given nonce/url; a null url gives null.
     */
    public abstract Object requestToken(String url, Continuation<? super String> continuation) throws Exception;
}
