package app.melvavo

import app.auth.codec.TokenCodec
import app.storage.ConfigStore
import tokensdk.RandomHolder
import tokensdk.MelvaVo
import tokensdk.TokenFormat
import tokensdk.TokenInfo
import java.security.SecureRandom
import java.util.Arrays
import otputil.ActivationResult
import otputil.Base64Codec
import otputil.OtpOptions
import otputil.OtpUtils
import crypto.HmacSha
import crypto.MacEngine
import logging.Logger
import app.crypto.CipherEngineImpl

/**
 * Wraps the Entrust SDK soft token operations behind [TokenCodec].
 */
class EntrustMelvaVoWrapper : TokenCodec {

    override fun serialize(token: MelvaVo?): String {
        return TokenFormat.encodeIdentity(token)
    }

    /**
     * Any decoding failure is logged and turned into null, so a corrupt stored string reads as no
     * token rather than throwing.
     */
    override fun deserialize(serializedToken: String?): MelvaVo? {
        return try {
            TokenFormat.decodeIdentity(serializedToken)
        } catch (ex: Exception) {
            Logger.log.e(ex)
            null
        }
    }

    override fun encodeToString(data: ByteArray?): String {
        return Base64Codec.base64Encode(0, data)
    }

    /**
     * Creates a soft token based on the serial number and activation code.
     *
     * @param melvaVoSerialNumber Token serial number
     * @param activationCode        Token activation code
     * @return A `MelvaVo`
     */
    override fun fetchToken(melvaVoSerialNumber: String, activationCode: String?): MelvaVo {
        val token = TokenInfo()
        OtpUtils.parseNumber(10, melvaVoSerialNumber)
        val activationCodeNumber: Long = OtpUtils.parseNumber(16, activationCode)
        // The activation code is written big-endian into 7 bytes, keeping only its low 56 bits;
        // for example 0x0102 gives [0,0,0,0,0,1,2].
        val t = ByteArray(7)
        var i: Int = t.size - 1
        var number = activationCodeNumber
        while (i >= 0) {
            t[i] = (number and 255).toByte()
            number = number ushr 8
            i--
        }
        val options = OtpOptions()
        options.pin = null
        // The last byte holds the low 8 bits of the code: bit 0 sets the extended flag and bit 1
        // selects 8 digits instead of 6.
        val header: Byte = t[t.size - 1]
        if (header.toInt() and 1 == 1) {
            options.extended = true
        }
        when (header.toInt() and 2) {
            2 -> {
                options.digits = 8
            }
            0 -> {
                options.digits = 6
            }
            else -> {
                throw IllegalArgumentException("'$activationCode' is not a valid activation code; invalid OTP length specified")
            }
        }
        // The bytes of the activation code become the OTP secret
        options.secret = t
        // No PIN, this is not a pinned token yet
        options.pin = null

        val rndBytes = ByteArray(2)
        var activationKey: ByteArray
        var devicePin: Long
        // Fresh random bytes are drawn on each pass until the PIN is below 1,000,000,000, so it
        // has at most 9 digits before the checksum is added.
        do {
            (RandomHolder.source.generator as SecureRandom).nextBytes(rndBytes)
            val otpSecret: ByteArray = options.secret
            val otpPin: ByteArray? = try {
                val length = options.pin?.length ?: 0
                if (length > 0) options.pin?.toByteArray() else null
            } catch (ignore: Exception) {
                null
            }
            // A non-empty PIN is appended after the random bytes; otherwise only the secret and
            // the random bytes feed key derivation.
            activationKey = if (otpPin != null && otpPin.size > 0) {
                val combinedOtpByteArray = ByteArray(otpSecret.size + rndBytes.size + otpPin.size)
                System.arraycopy(otpSecret, 0, combinedOtpByteArray, 0, otpSecret.size)
                System.arraycopy(rndBytes, 0, combinedOtpByteArray, otpSecret.size, rndBytes.size)
                System.arraycopy(otpPin, 0, combinedOtpByteArray, otpSecret.size + rndBytes.size, otpPin.size)
                deriveKey(melvaVoSerialNumber, combinedOtpByteArray)
            } else {
                val combinedOtpByteArray = ByteArray(otpSecret.size + rndBytes.size)
                System.arraycopy(otpSecret, 0, combinedOtpByteArray, 0, otpSecret.size)
                System.arraycopy(rndBytes, 0, combinedOtpByteArray, otpSecret.size, rndBytes.size)
                deriveKey(melvaVoSerialNumber, combinedOtpByteArray)
            }

            //this computes an OTP
            val counterBuf = Base64Codec.toKeyBytes(Base64Codec.decodeSerial(melvaVoSerialNumber))
            // The HMAC message is the decoded serial number, the same bytes deriveKey uses as its
            // key input.
            val hmac: MacEngine = HmacSha()
            hmac.init(activationKey)
            hmac.engine.update(0, counterBuf.size, counterBuf)
            val digest: ByteArray = hmac.digest()

            // 13 bits from the last two bytes of the MAC, followed by the random bytes
            val macBits: Long = (((digest[digest.size - 2].toInt() and 0x1f) shl 8)
                    or (digest[digest.size - 1].toInt() and 0xff)).toLong()
            // macBits is at most 8191, so after the two random bytes are shifted in the PIN is at
            // most 8191*65536+65535 = 536870911.
            var pin: Long = macBits
            for (b in rndBytes) {
                pin = (pin shl 8) or (b.toLong() and 255)
            }
            devicePin = pin
        } while (devicePin >= 1000000000)

        // Finally we have the PIN! Tack on the checksum and stringify it for display to the user
        val activationResult = ActivationResult()
        activationResult.seed = activationKey
        val pinNumber: Long = devicePin
        val checksum: Int = OtpUtils.checksum(9, pinNumber)
        // For example a PIN of 12345 with checksum 7 gives "123457", which is padded below to
        // "0000123457".
        val msg = "" + pinNumber.toString() + "" + checksum.toString()

        var properMsg = msg
        while (properMsg.length < 10) {
            properMsg = "0$properMsg"
        }

        // Digits are grouped in fives with a dash only between groups, so "0000123457" becomes
        // "00001-23457"; the extra 4 leaves room for up to four dashes.
        val sb = StringBuffer(properMsg.length + 4)
        for (i in 1..properMsg.length) {
            sb.append(properMsg[i - 1])
            if (i % 5 == 0 && i < properMsg.length) {
                sb.append('-')
            }
        }
        activationResult.code = sb.toString()

        // Convert the ActivationResult into a MelvaVo
        val salt = ByteArray(8)
        (RandomHolder.source.generator as SecureRandom).nextBytes(salt)

        val newToken = MelvaVo()

        newToken.salt = Base64Codec.base64Encode(75, salt)
        newToken.pin = null
        newToken.serialNumber = melvaVoSerialNumber
        // Wipe any previous seed before replacing it
        val previousSeed: ByteArray? = newToken.seed
        if (previousSeed != null) {
            Arrays.fill(previousSeed, 0.toByte())
        }
        newToken.seed = activationResult.seed
        newToken.extended = options.extended
        newToken.digits = options.digits
        newToken.pinRequired = false
        newToken.revoked = false
        newToken.code = activationResult.code
        newToken.migrated = false
        newToken.tokenId = token.id

        return newToken
    }

    /**
     * Derives a key from the concatenated seed values and the serial number of the token.
     *
     * @param serialNumber Serial number of the associated token
     * @param seedBytes    Concatenated input seed values
     * @return Derived key
     */
    private fun deriveKey(serialNumber: String, seedBytes: ByteArray): ByteArray {
        // The serial is decoded the same way as the HMAC message in fetchToken, and a fresh
        // ConfigStore is given an HMAC before deriving.
        val serialKey = Base64Codec.toKeyBytes(Base64Codec.decodeSerial(serialNumber))
        val configStore = ConfigStore()
        configStore.data = CipherEngineImpl()
        return configStore.deriveKey(seedBytes, serialKey)
    }

}
