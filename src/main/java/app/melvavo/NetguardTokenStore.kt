package app.melvavo

import app.auth.codec.NetguardProvider
import app.auth.codec.TokenCodec
import app.clock2.ClockProvider
import app.events2.FenleToNavMenuRefreshEvent
import app.feature.FeatureFlags
import app.logging3.ErrorLogger
import app.prefs.EncryptedPreferences
import app.prefs.PreferenceStore
import app.screen.ScreenActions
import app.session4.SessionStateListener
import app.text3.TextProvider
import tokensdk.MelvaVo
import crypto.HmacSha
import crypto.MacEngine
import devicedata.NetguardMobileDeviceRegistration
import legacy.LegacyMarker
import accounts3.AccountRepository
import math.powers.PowersOfTen
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.EncryptedSharedPreferenceKey
import logging.Logger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

/**
 * Use EncryptedSharedPreference to store fast acceess id and netguard soft device
 */
class NetguardTokenStore(
    private val encryptedSharedPreferencesProvider: EncryptedPreferences,
    private val sharedPreferencesProvider: PreferenceStore,
    private val crashlyticsProvider: ErrorLogger,
    private val deviceInfoProvider: FeatureFlags,
    private val manufacturerModelProvider: TextProvider,
    private val personalNetguardMobileProvider: LegacyMarker,
    private val eventBusProvider: SessionStateListener,
    private val buildUtilsProvider: ScreenActions,
    private val timestampProvider: ClockProvider,
    private val entrustSDKWrapper: TokenCodec,
    private val sessionProvider: AccountRepository
) : NetguardProvider {

    private var token: MelvaVo? = null

    private var fastAccessId: String? = null

    /**
     * lastOtp and pendingOtp live only in memory; after a restart only the persisted reserved
     * timestamp limits reissue.
     */
    private var lastOtp: String? = null

    private var pendingOtp: String? = null

    /**
     * Start migration to Encrypted Shared Preference
     */
    override fun migrateToEncryptedStorage() {
        // With nothing to migrate, state is loaded from encrypted storage; a missing token string
        // leaves token null.
        if (!needsMigration()) {
            fastAccessId =
                encryptedSharedPreferencesProvider.getString(EncryptedSharedPreferenceKey.FAST_ACCESS_ID)
            val netguardString: String? =
                encryptedSharedPreferencesProvider.getString(EncryptedSharedPreferenceKey.NETGUARD_TOKEN)
            token = netguardString?.let { entrustSDKWrapper.deserialize(netguardString) }

            return
        }

        val session: String = personalNetguardMobileProvider.sessionId
        // Without a current session nothing is written, so needsMigration stays true and the next
        // call tries again.
        val netguard = personalNetguardMobileProvider.currentSession ?: return

        // These exceptions are only reported as markers for the crash log; they are never thrown.
        crashlyticsProvider.logError(Exception("Start migrating to EncryptedSharedPreference"))

        // migrating
        encryptedSharedPreferencesProvider.putString(EncryptedSharedPreferenceKey.FAST_ACCESS_ID, session)
        // Writing NETGUARD_TOKEN is what makes needsMigration false from now on; the old
        // SOFT_TOKEN key is left in place.
        encryptedSharedPreferencesProvider.putString(
            EncryptedSharedPreferenceKey.NETGUARD_TOKEN,
            entrustSDKWrapper.serialize(netguard)
        )

        // making sure migration is correct
        fastAccessId = encryptedSharedPreferencesProvider.getString(EncryptedSharedPreferenceKey.FAST_ACCESS_ID)
        // Values are read back from storage rather than kept from memory, so the in-memory state
        // matches what was persisted.
        val netguardString: String? =
            encryptedSharedPreferencesProvider.getString(EncryptedSharedPreferenceKey.NETGUARD_TOKEN)
        token = netguardString?.let { entrustSDKWrapper.deserialize(netguardString) }
        Logger.log.d("Migrate to EncryptedSharedPreference")

        crashlyticsProvider.logError(Exception("Finished migration to EncryptedSharedPreference"))
    }


    /**
     * Clear the soft token and its stored preferences, keeping the fastAccessId
     */
    override fun clearTokenData() {
        // FAST_ACCESS_ID stays in memory and storage; PIN and fingerprint settings are removed
        // along with the token.
        token = null
        encryptedSharedPreferencesProvider.remove(EncryptedSharedPreferenceKey.NETGUARD_TOKEN)
        sharedPreferencesProvider.removeKey(PersonalSharedPreferenceKey.SOFT_TOKEN)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.PIN_ENABLED)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.FINGERPRINT_ENABLED)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.FINGERPRINT_KEY)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.FINGERPRINT_KEY_INITIALISATION_VECTOR)
    }

    /**
     * Clear melvavo and fastAccessId
     */
    override fun clearAllData() {
        Logger.log.e(Exception("Calling clearSavedData"))
        crashlyticsProvider.logError(Exception("Calling NetguardProvider.clearSavedData"))

        // Unlike clearTokenData, this also drops fastAccessId and the CRS login dialog flag.
        token = null
        fastAccessId = null
        encryptedSharedPreferencesProvider.remove(EncryptedSharedPreferenceKey.NETGUARD_TOKEN)
        encryptedSharedPreferencesProvider.remove(EncryptedSharedPreferenceKey.FAST_ACCESS_ID)
        sharedPreferencesProvider.removeKey(PersonalSharedPreferenceKey.SOFT_TOKEN)
        sharedPreferencesProvider.removeKey(PersonalSharedPreferenceKey.CRS_HAS_SHOWN_DIALOG_DURING_LOGIN)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.PIN_ENABLED)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.FINGERPRINT_ENABLED)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.FINGERPRINT_KEY)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.FINGERPRINT_KEY_INITIALISATION_VECTOR)
    }

    override fun getFastAccessId(): String? = fastAccessId

    override fun setFastAccessId(fastAccessId: String?) {
        this.fastAccessId = fastAccessId
    }

    /**
     * If Shared Preference Soft Token exist & EncryptedSharedPreference soft token do not
     */
    override fun needsMigration(): Boolean = sharedPreferencesProvider.containsKey(
        PersonalSharedPreferenceKey.SOFT_TOKEN
    ) && !encryptedSharedPreferencesProvider.contains(EncryptedSharedPreferenceKey.NETGUARD_TOKEN)

    override fun hasToken(): Boolean = token != null

    /**
     * Return token code if activation success, otherwise null
     */
    override fun activate(
        fastAccessId: String?,
        melvaVoSerialNumber: String,
        activationCode: String?
    ): String? {
        // fastAccessId is set before fetching; on any failure it and token are reset to null and
        // null is returned.
        this.fastAccessId = fastAccessId
        try {
            token = entrustSDKWrapper.fetchToken(melvaVoSerialNumber, activationCode)

            encryptedSharedPreferencesProvider.putString(
                EncryptedSharedPreferenceKey.NETGUARD_TOKEN,
                entrustSDKWrapper.serialize(token!!)
            )
            encryptedSharedPreferencesProvider.putString(
                EncryptedSharedPreferenceKey.FAST_ACCESS_ID,
                fastAccessId
            )
            // The refresh event is sent only after both values are stored.
            eventBusProvider.onTokenRefreshed(FenleToNavMenuRefreshEvent())
        } catch (ex: Exception) {
            this.fastAccessId = null
            token = null
            crashlyticsProvider.logError(ex)
            Logger.log.e(ex)
            return null
        }
        // This is the grouped activation code built by fetchToken, such as "00001-23457".
        return token?.code
    }

    /**
     * The hardware identifier of the device registration details.
     */
    override fun getDeviceId(): String = getTokenDetails().hardwareIdentifier

    /**
     * Builds the device registration details from the stored token and a hashed device identifier.
     */
    override fun getTokenDetails(): NetguardMobileDeviceRegistration {
        // A missing version counts as "1". Once no UUID is found the version is saved as "2", and
        // from then on the UUID is never appended.
        var identifierVersion: String? = sharedPreferencesProvider.getStringOrDefault(
            PersonalSharedPreferenceKey.HARDWARE_IDENTIFIER_VERSION,
            "1"
        )
        val uniqueIdentifier = StringBuilder(deviceInfoProvider.getAndroidId())

        if (identifierVersion != "2") {
            val deviceUuid: String? = sharedPreferencesProvider.getStringOrDefault(
                PersonalSharedPreferenceKey.UUID_KEY,
                null
            )
            if (!deviceUuid.isNullOrEmpty()) {
                uniqueIdentifier.append('-').append(deviceUuid)
            } else {
                sharedPreferencesProvider.putStringForKey(
                    PersonalSharedPreferenceKey.HARDWARE_IDENTIFIER_VERSION,
                    "2"
                )
                identifierVersion = "2"
            }
        }
        // If hashing fails the digest stays empty and the identifier is just "a1" or "a2".
        var digest = ""
        try {
            // ISO-8859-1 maps each char to one byte, so the string length equals the byte count;
            // chars outside it become '?'.
            val md = MessageDigest.getInstance("SHA-256")
            md.update(
                uniqueIdentifier.toString().toByteArray(StandardCharsets.ISO_8859_1),
                0,
                uniqueIdentifier.toString().length
            )
            val byteData = md.digest()
            digest = this.entrustSDKWrapper.encodeToString(byteData)
        } catch (ex: UnsupportedEncodingException) {
            Logger.log.e(ex)
        } catch (ex: NoSuchAlgorithmException) {
            Logger.log.e(ex)
        }
        // hardwareSerial is empty when there is no token.
        return NetguardMobileDeviceRegistration(
            melvaVoSerialNumber = token?.serialNumber ?: "",
            /*
          The identifier is prefixed with "a" and the identifier version:
          version 1 will start with a1,
          version 2 will start with a2.
          */
            hardwareIdentifier = "a$identifierVersion$digest",
            model = manufacturerModelProvider.getLabel(),
            osVersion = deviceInfoProvider.getOsVersion()
        )
    }

    /**
     * Current one-time password
     *
     * @return [String] the one-time password, or null when it should not be issued yet.
     */
    override fun getOtp(): String? {
        return resolveOtp(true)
    }

    /**
     * @return [String] the serial number of the soft token, or empty when there is none.
     */
    override fun getSerialNumber() = token?.serialNumber ?: ""

    /**
     * Next one-time password
     *
     * @return [String] the one-time password, or null when it should not be issued yet.
     */
    override fun getNextOtp(): String? {
        return resolveOtp(false)
    }


    /**
     * Throttles OTP issue: the same 30 second value is not handed out twice, and a value reserved
     * under 30 seconds ago blocks a new one.
     */
    fun resolveOtp(current: Boolean): String? {
        buildUtilsProvider.onDismiss()
        val otp = generateOtp()
        // Without a token generateOtp returns an empty string, which is stored and returned.
        if (!hasToken()) {
            storeOtp(otp)
            return otp
        }
        // An OTP handed out as next is released once more when it becomes the current one, and the
        // reservation is then cleared.
        if (current && !pendingOtp.isNullOrEmpty() && otp == pendingOtp) {
            storeOtp(otp)
            pendingOtp = null
            return otp
        }
        // With no OTP in memory, the persisted timestamp decides; 0 means none was ever stored.
        if (lastOtp.isNullOrEmpty()) {
            val lastTimestampMillis =
                sharedPreferencesProvider.getLong(CommonSharedPreferenceKey.ONE_TIME_PASSWORD_RESERVED_TIMESTAMP, 0L)
            if (lastTimestampMillis == 0L) {
                storeOtp(otp)
                if (!current) pendingOtp = otp
                return otp
            }
            val diff: Long = timestampProvider.startTimeMillis - lastTimestampMillis
            // For example reserved at 1,000,000 and now 1,015,000 gives 15000 and null; a
            // difference of 0, below 0, or 30000 and over falls through.
            if (diff in 1..29999) return null
        }
        // The same value as last issued is withheld until the 30 second step changes.
        if (otp == lastOtp) return null
        storeOtp(otp)
        if (!current) pendingOtp = otp
        return otp
    }

    /**
     * Generate a time-based one-time password from the seed of the soft token.
     *
     * @return [String] the one-time password, or empty when there is no soft token.
     */
    fun generateOtp(): String {
        // Get any data that we need for calculating the OTP
        val code = token ?: return ""
        val otpTime = System.currentTimeMillis()
        val token: ByteArray = code.seed
        val digits: Int = code.digits

        // 30 second steps: 90,000 ms gives 3, written big-endian as [0,0,0,0,0,0,0,3].
        var movingFactor = otpTime / TimeUnit.SECONDS.toMillis(30)

        val exactLengthHmacMovingFactor = ByteArray(8)
        for (i in exactLengthHmacMovingFactor.indices.reversed()) {
            exactLengthHmacMovingFactor[i] = (movingFactor and 255).toByte()
            movingFactor = movingFactor shr 8
        }

        val mac: MacEngine = HmacSha()
        // Init the MAC instance with the shared secret seed
        mac.init(token)

        // Add the moving factor as message input
        mac.engine.update(0, 8, exactLengthHmacMovingFactor)

        val hmac: ByteArray = mac.digest()

        // Get the last byte of the HMAC value and mask off the last
        // 4 bits to get a number between 0 and 15.
        val offset: Int = (hmac[hmac.size - 1].toInt()) and 0xf

        // offset is 0 to 15 and bytes offset to offset+3 are read, so the MAC must be at least 19
        // bytes; clearing the top bit keeps the 31-bit value non-negative.
        val truncatedHash = ((hmac[offset].toInt() and 0x7f) shl 24 // Mask the first bit
                or ((hmac[offset + 1].toInt() and 0xff) shl 16 // Mask the first byte
                ) or ((hmac[offset + 2].toInt() and 0xff) shl 8 // Mask the first byte
                ) or (hmac[offset + 3].toInt() and 0xff)).toLong() // Mask the first byte

        // digits comes from the token, which fetchToken sets to 6 or 8.
        val modulus: Int = PowersOfTen.POWERS_OF_TEN[digits]

        // the otp is the modulus of 10**digits (6 or 8 digits)
        val moduloOtpLong: Long = truncatedHash % modulus
        // Leading zeros are restored: 4321 with 6 digits becomes "004321".
        var otp = moduloOtpLong.toString()
        while (otp.length < digits) {
            otp = "0$otp"
        }
        return otp
    }

    /**
     * The reserved timestamp is persisted so the 30 second hold survives a restart, while lastOtp
     * does not.
     */
    fun storeOtp(otp: String) {
        lastOtp = otp
        sharedPreferencesProvider.setLong(
            CommonSharedPreferenceKey.ONE_TIME_PASSWORD_RESERVED_TIMESTAMP,
            timestampProvider.startTimeMillis,
        )
    }

}
