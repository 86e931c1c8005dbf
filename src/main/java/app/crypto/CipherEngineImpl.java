package app.crypto;

/** HMAC-SHA1, the MAC ConfigStore.deriveKey uses when none was set. */
public final class CipherEngineImpl extends CipherEngine {
    public CipherEngineImpl() {
        super("HmacSHA1");
    }
}
