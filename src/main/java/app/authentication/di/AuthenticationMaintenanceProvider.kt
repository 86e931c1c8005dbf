/*
 * Handles PIN and fingerprint upkeep, both on the server and in local preference flags. Enrol,
 * change and remove calls all go through callMaintenanceService, which builds a pipe-delimited
 * payload, encodes it with the StringCodec and sends it with the device id and an action code. The
 * server response becomes an AuthenticationMaintenanceResponse. The enabled checks need both a
 * token from netguardProvider and a stored flag. Server calls never change these flags; only the
 * set and clear methods do.
 */
package app.authentication.di

import android.content.Context
import com.google.gson.Gson
import app.auth.codec.NetguardProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.authentication.providers.AuthenticationMaintenanceRequestDto
import nz.co.belretro.droidbanking.features.authentication.providers.AuthenticationMaintenanceResponseDto
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.framework.sharedpreferences.logic.providers.contracts.CommonSharedPreferenceKey
import logging.Logger
import authentication.AuthenticationMaintenanceProvider as AuthenticationMaintenanceProviderContract
import app.util.encoding.PipeDelimitedBuilder
import app.crypto2.StringCodec
import app.prefs.PreferenceStore
import kotlin.coroutines.cancellation.CancellationException

internal class AuthenticationMaintenanceProvider(
    private val sharedPreferencesProvider: PreferenceStore,
    private val netguardProvider: NetguardProvider,
    private val clientEncryptionProvider: StringCodec,
    private val authenticationMaintenanceService: AuthenticationMaintenanceApi,
    private val context: Context
) : AuthenticationMaintenanceProviderContract {

    /**
     * Both conditions must hold; a missing PIN_ENABLED key reads as false, so a fresh install
     * reports disabled even with a token.
     */
    override fun isPinEnabled(): Boolean = netguardProvider.hasToken() && sharedPreferencesProvider.getBooleanOrDefault(
            CommonSharedPreferenceKey.PIN_ENABLED, false)

    /**
     * hasValues is false, so the payload is just the type, a separator and "0". Action "C" is used
     * only here; enrol calls send "N" and change calls send "S".
     */
    override suspend fun removePin() = callMaintenanceService("PN", false, "C")

    override suspend fun enrollFingerprint(fingerprintKey: String, initialisationVector: String): AuthenticationMaintenanceResponse =
        callMaintenanceService(
                type = "FP",
                hasValues = true,
                action = "N",
                value1 = fingerprintKey,
                value2 = initialisationVector)

    override suspend fun enrollPin(pin: String, activationCode: String): AuthenticationMaintenanceResponse = callMaintenanceService(
            type = "PN",
            hasValues = true,
            action = "N",
            value1 = pin,
            value2 = activationCode)

    /**
     * Removes only local state: the enabled flag plus the stored key and initialisation vector.
     * The server is not contacted, so pair it with a server call if needed.
     */
    override fun clearFingerprint() {
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.FINGERPRINT_ENABLED)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.FINGERPRINT_KEY)
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.FINGERPRINT_KEY_INITIALISATION_VECTOR)
    }

    override fun isFingerprintEnabled(): Boolean =
        netguardProvider.hasToken() &&
                sharedPreferencesProvider.getBooleanOrDefault(CommonSharedPreferenceKey.FINGERPRINT_ENABLED, false)

    override fun setFingerprintEnabled(enabled: Boolean) =
        sharedPreferencesProvider.setBoolean(CommonSharedPreferenceKey.FINGERPRINT_ENABLED, enabled)

    /**
     * Unlike clearFingerprint, only the flag is stored for PIN, so this single removal clears all
     * local PIN state.
     */
    override fun clearPin() {
        sharedPreferencesProvider.removeKey(CommonSharedPreferenceKey.PIN_ENABLED)
    }

    override fun setPinEnabled(enabled: Boolean) {
        sharedPreferencesProvider.setBoolean(CommonSharedPreferenceKey.PIN_ENABLED, enabled)
    }

    override suspend fun changeFingerprint(fingerprintKey: String, initialisationVector: String): AuthenticationMaintenanceResponse =
        callMaintenanceService(
                type = "FP",
                hasValues = true,
                action = "S",
                value1 = fingerprintKey,
                value2 = initialisationVector)

    override suspend fun changePin(pin: String, activationCode: String): AuthenticationMaintenanceResponse = callMaintenanceService(
            type = "PN",
            hasValues = true,
            action = "S",
            value1 = pin,
            value2 = activationCode)

    /** Failed credential checks since the last reset, for this process. */
    var failedAttempts = 0
        private set

    override fun onAuthenticationFailed() {
        failedAttempts++
    }

    override fun resetAttempts() {
        failedAttempts = 0
    }

    /**
     * Both values default to null and are written only when hasValues is true. For example,
     * enrollPin("1234", code) gives escaped "PN", then "|1", then whatever appendEscaped writes
     * for each value.
     */
    suspend fun callMaintenanceService(
        type: String,
        hasValues: Boolean,
        action: String,
        value1: String? = null,
        value2: String? = null
    ): AuthenticationMaintenanceResponse {
        val encoder = PipeDelimitedBuilder()
        encoder.appendEscaped(type)
        // The raw buffer is shared with the encoder, so the separator and flag below land in the
        // same output but are not escaped.
        val builder = encoder.buffer
        // The separator is added only when the type wrote something, so an empty type makes the
        // payload start directly with the flag.
        if (builder.isNotEmpty()) {
            builder.append('|')
        }
        builder.append(if (hasValues) "1" else "0")
        if (hasValues) {
            encoder.appendEscaped(value1)
            encoder.appendEscaped(value2)
        }
        // A null from the codec sends an empty data field rather than stopping the call.
        val data = clientEncryptionProvider.encode(encoder) ?: ""
        val request = AuthenticationMaintenanceRequestDto(netguardProvider.getDeviceId(), action, data)
        try {
            val response = authenticationMaintenanceService.maintain(request)

            return if (response.isSuccessful) {
                // Success carries null in both fields; callers tell success from failure by the
                // null errorCode.
                AuthenticationMaintenanceResponse(null, null) // success
            } else {
                // take the first general error from the error body
                val dto = Gson().fromJson(response.errorBody()?.charStream(), AuthenticationMaintenanceResponseDto::class.java)
                // Only the first general error is used. With no general errors, the code falls
                // back to "unknownError" and the message is null.
                val msg = dto.getGeneralErrors().firstOrNull()
                AuthenticationMaintenanceResponse(msg?.getErrorCode() ?: "unknownError", msg?.getErrorDescription())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            when {
                // A missing connection is reported as "noConnection" with a localised message and
                // is not logged.
                e is NetworkErrorInterceptor.NoInternetConnectionException -> {
                    val msg = context.getString(R.string.LogonConnectionErrors_WifiTurnedOff)
                    return AuthenticationMaintenanceResponse("noConnection", msg)
                }
                else -> Logger.e(e)
            }
            // Every other exception is logged above and reaches this generic result.
            return AuthenticationMaintenanceResponse("unknownError", null)
        }
    }

}
