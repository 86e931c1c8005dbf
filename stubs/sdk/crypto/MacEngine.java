/*
 * Stand-in for the unserved soft-token SDK (no reachable registry serves it): only the members
 * app/melvavo calls, doing the plain work they need and granting nothing by itself.
 */
package crypto;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** A keyed MAC over the JDK's javax.crypto.Mac: init with a key, feed engine, take digest. */
public abstract class MacEngine {
    public final Engine engine;

    protected MacEngine(String algorithm) {
        engine = new Engine(algorithm);
    }

    public void init(byte[] key) {
        try {
            engine.mac.init(new SecretKeySpec(key, engine.mac.getAlgorithm()));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The MAC of what was fed since init or the last digest; the key stays for the next message. */
    public byte[] digest() {
        return engine.mac.doFinal();
    }

    public static final class Engine {
        final Mac mac;

        Engine(String algorithm) {
            try {
                mac = Mac.getInstance(algorithm);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        public void update(int offset, int length, byte[] input) {
            mac.update(input, offset, length);
        }

        public int getMacSize() {
            return mac.getMacLength();
        }
    }
}
