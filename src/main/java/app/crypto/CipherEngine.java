package app.crypto;

import crypto.MacEngine;

/**
 * The soft-token SDK's MAC under the name ConfigStore.deriveKey uses: {@code mac} takes the
 * message, {@code doFinal} gives the MAC, {@code singleByte} is its one-byte scratch buffer.
 */
public abstract class CipherEngine extends MacEngine {
    public final Engine mac = engine;
    public byte[] singleByte;

    protected CipherEngine(String algorithm) {
        super(algorithm);
    }

    public final byte[] doFinal() {
        return digest();
    }
}
