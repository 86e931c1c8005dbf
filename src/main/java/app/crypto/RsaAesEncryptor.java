/*
 * Hybrid encryption of text: each message is encrypted with a fresh AES-128 key and IV taken from
 * the injected random source, and that key and IV are then RSA-encrypted under a public key.
 * encode uses the static server key with PKCS#1 v1.5 padding and type 1. sign takes the RSA key
 * from the caller and uses OAEP with SHA-256 and type 2. Both delegate to encryptHybrid, which
 * logs each caught failure and returns null instead of throwing.
 */
package app.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.crypto2.ByteSink;
import app.crypto2.StringCodec;
import app.util.encoding.PipeDelimitedBuilder;
import nz.co.belretro.droidbanking.util.ErrorLogger;

public final class RsaAesEncryptor implements StringCodec {

    // The server's X.509 (DER) encoded RSA public key, Base64 in the setting bank.server.publicKey
    public static final byte[] publicKey = java.util.Base64.getDecoder().decode(System.getProperty("bank.server.publicKey", ""));

    /**
     * Supplies the AES key and IV bytes, since write fills the given array. It must be assigned
     * before encode or sign is called, as SwitchingProvider does, or encryptHybrid fails at its
     * first write.
     */
    public ByteSink random;

    /**
     * Encrypts the builder's buffer text as UTF-8 bytes under the static server key, and returns
     * null if encoding fails.
     */
    @Override
    public String encode(PipeDelimitedBuilder content) {
        final byte[] bytes;
        try {
            bytes = content.buffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorLogger.logException(e);
            return null;
        }
        return encryptHybrid(bytes, publicKey, "RSA/ECB/PKCS1Padding", 0x01);
    }

    /**
     * Encrypts rather than signs: signatureKey is parsed as an X.509 RSA public key, and the text
     * is converted with the platform default charset.
     */
    @Override
    public String sign(String content, byte[] signatureKey) {
        return encryptHybrid(content.getBytes(), signatureKey, "RSA/ECB/OAEPWithSHA-256AndMGF1Padding", 0x02);
    }

    // Encrypts with a random AES key and IV, wraps key and IV with RSA and returns
    // Base64 of: type byte, wrapped key length and bytes, ciphertext length and bytes.
    public String encryptHybrid(byte[] bytes, byte[] key, String algorithm, int type) {
        // The 16 key bytes and a separate 16 IV bytes match AES-128 and the 16-byte block size
        // that CBC needs.
        byte[] symmetricKey = new byte[16];
        random.write(symmetricKey);
        byte[] iv = new byte[16];
        random.write(iv);

        SecretKeySpec secretKey = new SecretKeySpec(symmetricKey, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        } catch (InvalidAlgorithmParameterException e) {
            ErrorLogger.logException(e);
            cipher = null;
        } catch (NoSuchAlgorithmException e) {
            ErrorLogger.logException(e);
            cipher = null;
        } catch (NoSuchPaddingException e) {
            ErrorLogger.logException(e);
            cipher = null;
        } catch (InvalidKeyException e) {
            ErrorLogger.logException(e);
            cipher = null;
        }

        byte[] encryptedBytes = null;
        if (cipher != null) {
            try {
                // PKCS5 padding adds 1 to 16 bytes, so n input bytes give (n / 16 + 1) * 16 bytes;
                // 20 bytes give 32, and empty input gives 16.
                encryptedBytes = cipher.doFinal(bytes);
            } catch (IllegalBlockSizeException e) {
                ErrorLogger.logException(e);
            } catch (BadPaddingException e) {
                ErrorLogger.logException(e);
            }
        }

        String base64EncodedAES = null;
        if (encryptedBytes != null) {
            // The key goes at offset 0 and the IV at offset 16, so one RSA operation carries both;
            // the receiver must split the block at the same point.
            byte[] unencryptedKey = new byte[32];
            System.arraycopy(symmetricKey, 0, unencryptedKey, 0, 16);
            System.arraycopy(iv, 0, unencryptedKey, 16, 16);

            KeyFactory keyFactory = null;
            // This local shadows the static server key, so from here publicKey means the key
            // parsed from the key parameter.
            PublicKey publicKey = null;
            try {
                X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(key);
                keyFactory = KeyFactory.getInstance("RSA");
                publicKey = keyFactory.generatePublic(publicKeySpec);
            } catch (NoSuchAlgorithmException e) {
                ErrorLogger.logException(e);
            } catch (InvalidKeySpecException e) {
                ErrorLogger.logException(e);
            }

            byte[] encryptedKey = null;
            try {
                // The algorithm argument selects the RSA padding; the wrapped key is as long as
                // the RSA modulus in bytes.
                Cipher ecipher = Cipher.getInstance(algorithm);
                ecipher.init(Cipher.ENCRYPT_MODE, publicKey);
                encryptedKey = ecipher.doFinal(unencryptedKey);
            } catch (NoSuchAlgorithmException e) {
                ErrorLogger.logException(e);
            } catch (NoSuchPaddingException e) {
                ErrorLogger.logException(e);
            } catch (InvalidKeyException e) {
                ErrorLogger.logException(e);
            } catch (IllegalBlockSizeException e) {
                ErrorLogger.logException(e);
            } catch (BadPaddingException e) {
                ErrorLogger.logException(e);
            }

            if (encryptedKey != null) {
                // With a 2048-bit key (a 256-byte wrapped key) and 32 ciphertext bytes, the buffer
                // is 1 + 4 + 256 + 4 + 32 = 297 bytes; putInt writes big-endian lengths.
                ByteBuffer buffer = ByteBuffer.allocate(1 + 4 + encryptedKey.length + 4 + encryptedBytes.length);
                // Write the type field
                buffer.put((byte) type);

                buffer.putInt(encryptedKey.length);
                buffer.put(encryptedKey);
                buffer.putInt(encryptedBytes.length);
                buffer.put(encryptedBytes);
                // Flag 0 is Base64.DEFAULT, so the encoded text contains line breaks.
                base64EncodedAES = Base64.encodeToString(buffer.array(), 0);
            }

        }
        return base64EncodedAES;
    }
}
