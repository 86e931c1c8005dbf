/*
 * Registers a key store and an AES key generator under the provider name "AndroidKeyStore", and
 * both share one static map of keys by alias. A caller first initialises the generator with a
 * KeyGenParameterSpec. Generating a key then fills random bytes, wraps them as an AES key and puts
 * it under the spec's alias, where the store's lookups find it. The map lasts as long as the
 * process, so keys carry over between store instances and between tests.
 */
package nz.co.belretro.droidbanking;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's "AndroidKeyStore" JCA provider, which Robolectric lacks: AES keys are generated in
 * software for the alias their KeyGenParameterSpec names and kept in memory for the process, as the device keeps them
 * for the app. Registered by TestDroidBankingApp.
 */
public final class SoftwareKeyStore extends Provider {
    /**
     * ConcurrentHashMap rejects null keys and values, so a null alias passed to put, get or
     * containsKey throws NullPointerException.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public SoftwareKeyStore() {
        super("AndroidKeyStore", "1.0", "software stand-in for the device key store");
        // JCA creates these classes by reflection from the registered names, so the nested classes
        // must stay public with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Generates an AES key of the spec's size and stores it under the spec's alias. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("the key store needs a KeyGenParameterSpec");
        }

        /**
         * Any other spec type fails the cast with ClassCastException. A null random keeps the
         * generator's own SecureRandom.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            spec = (KeyGenParameterSpec) params;
            if (random != null) {
                this.random = random;
            }
        }

        @Override protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("the key store needs a KeyGenParameterSpec");
        }

        @Override protected SecretKey engineGenerateKey() {
            // The size is in bits, so a 128-bit spec gives 16 bytes. A size of zero or below falls
            // back to 256 bits, which is 32 bytes. Calling this before initialising throws
            // NullPointerException on the null spec.
            byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 256) / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Generating again for the same alias replaces the earlier key.
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    /** The stored keys by alias; nothing is written to a stream (the device's store needs no file either). */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override public Date engineGetCreationDate(String alias) {
            // The date is the time of the call, not the time the key was stored.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The password and chain are ignored, and any key already under the alias is replaced.
            KEYS.put(alias, key);
        }

        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override public Enumeration<String> engineAliases() {
            // The enumeration walks the live key set, so keys added or removed meanwhile may or
            // may not appear.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override public int engineSize() {
            return KEYS.size();
        }

        @Override public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * There is nothing to read, but KeyStore still requires load, for example load(null),
         * before any other call.
         */
        @Override public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
