package nz.co.belretro.droidbanking.domain;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.zip.CRC32;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import authentication.AuthenticationMaintenanceProvider;
import app.feed.chart.AppComponent;
import otputil.Base64Codec;
import app.events2.FenleToNavMenuRefreshEvent;
import app.injection.PersonalDaggerHelper;
import tokensdk.MelvaVo;
import tokensdk.TokenFormat;

import nz.co.belretro.droidbanking.DroidBankingApp;
import nz.co.belretro.droidbanking.util.StringUtil;

/**
 * Manager class for deriving and managing Netguard Mobile authentication information.
 *
 * There are three pieces of information that are stored in shared preferences:
 *
 * <dl>
 *     <dt>{@link #KEY_NETGUARD_AUTHENTICATOR} (netguardToken)</dt><dd>The netguard mobile token</dd>
 *     <dt>{@link #KEY_NETGUARD_FAST_ACCESS} (netguardFastAccessId)</dt><dd>The fast access ID</dd>
 *     <dt>{@link #KEY_NETGUARD_TOKEN_VERSION} netguardTokenVersion</dt><dd>The version of the scheme used to encrypt {@code netguardToken}</dd>
 * </dl>
 *
 * <p>The token is stored encrypted (see {@link #iv} and {@link #aesKey}).
 */
@Deprecated(forRemoval = true)
public class NetguardMobileManager {
    
    // Placeholder AES key
    public static final byte[] aesKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, };
    public static byte[] legacyIv = {33, 2, -87, 63, -85, 30, -6, 27, -61, -96, 80, -1, -27, -81, -18, 60, };
    public static byte[] iv = {33, 2, -87, 63, -85, 30, -6, 27, -61, -96, 80, -1, -27, -81, -18, 60, };

    public static NetguardMobileManager instance;

    /**
     * The Netguard authenticator.
     */
    public MelvaVo credentials;

    /**
     * The fast access ID
     */
    public String fastAccessId;

    public static String lastToken;

    public NetguardMobileManager() {

        // Get the current token and initialise the member variables
        SharedPreferences sharedPreferences = DroidBankingApp.instance.getSharedPreferences(((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).getAppConfig().getPreferencesName(), Context.MODE_PRIVATE);

        String token = sharedPreferences.getString("netguardToken", null);
        String tokenVersion = sharedPreferences.getString("netguardTokenVersion", null);

        try {
            String decryptedToken = null;

            if (! StringUtil.isBlank(token)) {
                switch (tokenVersion) {
                    case "4":
                        decryptedToken = decryptKey(token, createCipher(false, legacyIv));
                        break;
                    case "5":
                        decryptedToken = decryptKey(token, createCipher(false, iv));
                        break;
                }
            }

            if (StringUtil.isBlank(decryptedToken)) {
                clearCredentials();
                return;
            } else {
                credentials = TokenFormat.decodeIdentity(decryptedToken);
            }
        } catch (Exception e) {
            clearCredentials();
            return;
        }

        String accessId = sharedPreferences.getString("netguardFastAccessId", null);
        fastAccessId = accessId;

        if (fastAccessId == null || fastAccessId.length() == 0) {
            clearCredentials();
        }

        if (tokenVersion == null || !"5".equals(tokenVersion)) {
            // Deal with token migration: store any currently active credential in version 5 format.

            // Mark the stored token as version 5
            SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
            preferencesEditor.putString("netguardTokenVersion", "5");
            preferencesEditor.commit();

            // Obtain and store the netguard mobile token
            if (credentials != null && fastAccessId != null) {

                preferencesEditor = DroidBankingApp.instance.getSharedPreferences(((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).getAppConfig().getPreferencesName(), Context.MODE_PRIVATE).edit();

                byte[] credentialBytes = TokenFormat.encodeIdentity(credentials).getBytes();

                // Create a byte array big enough to hold the CRC32, the token length bytes, the padding and the token.
                int arrayLength = credentialBytes.length + 10; // 4 bytes for CRC32, 4 bytes for length and 2 bytes for random pad
                byte[] decryptedCredentialBytes = new byte[arrayLength];

                // Copy the bytes of the original key into the input byte array offset by 10 bytes (allow room for the CRC32, length bytes and the 2 random bytes)
                System.arraycopy(credentialBytes, 0, decryptedCredentialBytes, 10, credentialBytes.length);

                // Write the length of the original key to bytes 4-7
                writeInt(4, credentialBytes.length, decryptedCredentialBytes);

                // write two (pseudo) random bytes in 8 & 9
                decryptedCredentialBytes[8] = (byte) (Math.random() * 256);
                decryptedCredentialBytes[9] = (byte) (Math.random() * 256);

                // Generate the CRC32 on bytes 4 -> End
                CRC32 crc = new CRC32();
                crc.update(decryptedCredentialBytes, 4, arrayLength - 4 /* CRC32 is first 4 bytes */);

                // Write the CRC32 to the first 4 bytes of the byte array
                writeInt(0, (int) crc.getValue(), decryptedCredentialBytes);

                // Encrypt the byte array
                Cipher cipher = createCipher(true /* encrypting */, iv);

                byte[] decrypt;
                try {
                    decrypt = cipher.doFinal(decryptedCredentialBytes);
                } catch (BadPaddingException e) {
                    throw new RuntimeException("BadPaddingException decrypting key", e);
                } catch (IllegalBlockSizeException e) {
                    throw new RuntimeException("IllegalBlockSizeException decrypting key", e);
                }

                preferencesEditor.putString(KEY_NETGUARD_AUTHENTICATOR, Base64Codec.base64Encode(0, decrypt));
                preferencesEditor.putString(KEY_NETGUARD_FAST_ACCESS, fastAccessId);
                preferencesEditor.putString(KEY_NETGUARD_TOKEN_VERSION, "5");
                if (!preferencesEditor.commit()) {
                    credentials = null;
                    fastAccessId = null;
                }
            }
        }
    }

    private static final String KEY_NETGUARD_AUTHENTICATOR = "netguardToken";
    private static final String KEY_NETGUARD_FAST_ACCESS = "netguardFastAccessId";
    private static final String KEY_NETGUARD_TOKEN_VERSION = "netguardTokenVersion";

    public static String decryptKey(String token, Cipher cipher) {
        if (token == null) {
            throw new NullPointerException("Key value must not be null");
        }

        byte[] input;
        try {
            input = Base64Codec.base64Decode(token);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException("IllegalArgumentException whilst decrypting key", e);
        }

        byte[] decrypt;
        try {
            decrypt = cipher.doFinal(input);
        } catch (BadPaddingException e) {
            throw new RuntimeException("BadPaddingException decrypting key", e);
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException("IllegalBlockSizeException decrypting key", e);
        }

        // Verify CRC32
        CRC32 crc = new CRC32();
        crc.update(decrypt, 4, decrypt.length - 4 /* CRC32 is first 4 bytes */);

        int actualCRC = (int) crc.getValue();
        int expectedCRC = readInt(0, decrypt);
        if (actualCRC != expectedCRC) {
            throw new RuntimeException("CRC mismatch decrypting key" + actualCRC + " " + expectedCRC);
        }

        // The next four bytes (4-7) of the decrypt array are the length

        int length = readInt(4, decrypt);

        // Bytes 8 & 9 are random padding bytes

        // The actual token starts at byte 10
        return new String(decrypt, 10, length);
    }

    public static Cipher createCipher(boolean encrypting, byte[] iv) {
        Key key = new SecretKeySpec(aesKey, "AES");
        AlgorithmParameterSpec parameterSpec = new IvParameterSpec(iv);

        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encrypting ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, parameterSpec);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException("InvalidAlgorithmException generating cipher", e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException generating cipher", e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException("NoSuchPaddingException generating cipher", e);
        } catch (InvalidKeyException e) {
            throw new RuntimeException("InvalidKeyException generating cipher", e);
        }
        return cipher;
    }

    public static int readInt(int offset, byte[] target) {
        return ((target[offset] & 0xFF) << 24) |
                ((target[offset + 1] & 0xFF) << 16) |
                ((target[offset + 2] & 0xFF) << 8) |
                (target[offset + 3] & 0xFF);
    }

    public static void writeInt(int offset, int value, byte[] target) {
        target[offset] = (byte) (value >> 24);
        target[offset + 1] = (byte) (value >> 16);
        target[offset + 2] = (byte) (value >> 8);
        target[offset + 3] = (byte) value;
    }

    /**
     * Clears the credentials from shared preferences, this instance and the authenticator provider also.
     */
    public final void clearCredentials() {
        SharedPreferences sharedPreferences = DroidBankingApp.instance.getSharedPreferences(((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).getAppConfig().getPreferencesName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putString(KEY_NETGUARD_AUTHENTICATOR, "");
        preferencesEditor.putString(KEY_NETGUARD_FAST_ACCESS, "");

        AuthenticationMaintenanceProvider authenticationMaintenanceProvider = ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).authenticationMaintenanceProvider();
        authenticationMaintenanceProvider.clearPin();
        authenticationMaintenanceProvider.clearFingerprint();
        preferencesEditor.commit();

        credentials = null;
        fastAccessId = null;

        ((AppComponent) PersonalDaggerHelper.getPersonalDaggerInterface2()).sessionStateListener().post(new FenleToNavMenuRefreshEvent());
    }
}
