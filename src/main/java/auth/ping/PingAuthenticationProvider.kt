/*
 * Signs a user in with a password, PIN or touch credential against a single sign-on service and
 * returns an AuthenticationResponseWrapper. Every entry point first calls authorization, which
 * stores a random verifier in the session store and sends its SHA-256 challenge. login then
 * encrypts the credential payload with a fetched public key, trades auth claims for a code, trades
 * the code plus the stored verifier for tokens, and saves the ID token encrypted in preferences.
 * Fast-login entry points decrypt that saved token and pass it back to authorization. All failures
 * routed through errorResult clear the cookie store.
 */
package auth.ping

import android.util.Base64
import app.changepassword2.ChangePasswordApi
import app.config.AppConfig
import app.crypto2.ByteSink
import app.crypto2.StringCodec
import app.logging3.ErrorLogger
import app.network3.CookieStorage
import app.prefs.PreferenceStore
import app.session2.SessionStore
import accounts3.AccountRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import okio.ByteString.Companion.decodeHex
import app.launchdarkly.LaunchDarklyProvider
import logging.Logger
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.BannerPageException
import nz.co.belretro.droidbanking.login.changepassword.models.AuthClaimsDTO
import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO
import nz.co.belretro.droidbanking.login.changepassword.models.EncryptedReplaceCredentialDTO
import nz.co.belretro.droidbanking.login.changepassword.models.LoginResponseDTO
import nz.co.belretro.droidbanking.login.changepassword.models.TokenResponseDTO
import nz.co.belretro.droidbanking.login.changepassword.models.TrackingDataDTO
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.login.ping.SessionExchangeResponse
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SecureStore
import java.net.URI
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Holds no mutable state of its own; the verifier, refresh token and encrypted ID token that link
 * one step to the next live in the injected session store and preference store.
 */
class PingAuthenticationProvider(
    val singleSignOnService: ChangePasswordApi,
    val encryptionProvider: StringCodec,
    val configurationProvider: AppConfig,
    val sessionExchangeService: SessionExchangeApi,
    val mibAuthenticationProvider: AuthService,
    val loginFlowTransitoryPasswordProvider: SessionStore,
    val cookieStoreProvider: CookieStorage,
    val keyStoreCrypto: SecureStore,
    val sharedPreferencesProvider: PreferenceStore,
    val secureRandomProvider: ByteSink,
    val crashlyticsProvider: ErrorLogger,
    val launchDarklyProvider: LaunchDarklyProvider,
    val sessionProvider: AccountRepository,
) : SecureAuthService {

    /**
     * Every failure that goes through here empties the cookie store, so the next attempt starts
     * without leftover cookies. The LOGIN_DISABLED returns build their wrapper directly and skip
     * this flush.
     */
    private fun errorResult(authenticationError: AuthenticationError) = run {
        cookieStoreProvider.flush()
        AuthenticationResponseWrapper(false, error = authenticationError)
    }

    /**
     * Returns null on any non-200 reply. A 200 body that lacks _links, submitAuthClaims, href or
     * trackingId makes the casts or asString calls throw instead of returning null. The verifier
     * it stores must still be in place when exchangeForTokens runs later in the same login.
     */
    private suspend fun authorization(idToken: String? = null): AuthorizationResponse? {
        val clientId: String = configurationProvider.apiKey
        val state: String = secureRandomProvider.size().toString()
        val secureRandom = SecureRandom()
        val validChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
        val stringBuilder = StringBuilder()
        // Picks 32 characters from a 62-character alphabet.
        repeat(32) {
            val index = secureRandom.nextInt(validChars.length)
            stringBuilder.append(validChars[index])
        }
        // random verifier, kept for the later token exchange
        val sessionId = Base64.encodeToString(
            stringBuilder.toString().toByteArray().joinToString("") { "%02x".format(it) }.decodeHex().toByteArray(),
            Base64.DEFAULT
        ).urlSafeBase64()
        // Stored before the request is sent, so a later call to authorization overwrites the
        // verifier of any earlier flow.
        loginFlowTransitoryPasswordProvider.setSessionId(sessionId)

        // The challenge is the SHA-256 of the stored verifier text in URL-safe Base64. The hex
        // encode and decode around it gives back the same bytes. Worked: 32 digest bytes become 44
        // Base64 characters ending in one '=' and a newline, which urlSafeBase64 cuts to 43.
        val mdDigest = MessageDigest.getInstance("SHA-256").digest(sessionId.toByteArray())
        val codeChallenge = Base64.encodeToString(
            mdDigest.fold("") { str, it -> str + "%02x".format(it) }.decodeHex().toByteArray(),
            Base64.DEFAULT
        ).urlSafeBase64()

        val redirectUri = buildAuthCodeUrl()
        val response =
            singleSignOnService.authorize(
                clientId,
                state,
                codeChallenge,
                redirectUri,
                idToken
            )

        // Only an exact 200 is accepted here, not any 2xx.
        if (response.code() == 200) {
            val responseBody = Gson().fromJson(response.body(), JsonObject::class.java)
            val links = responseBody["_links"] as JsonObject
            val submitAuthClaims = links["submitAuthClaims"] as JsonObject
            return AuthorizationResponse(
                trackingId = responseBody["trackingId"].asString,
                submitAuthClaimsPath = URI.create(submitAuthClaims["href"].asString).path,
                idTokenSubject = if (responseBody.has("idTokenSubject")) {
                    responseBody["idTokenSubject"].asString
                } else {
                    null
                }
            )
        }
        return null
    }

    /**
     * Returns the authorization code from authorizeResponse, or null on a non-200 reply or an
     * empty code. A missing authorizeResponse or code throws instead.
     */
    private suspend fun pingSubmitAuthClaims(url: String, authClaims: String): String? {
        val response = singleSignOnService.submitAuthClaims(url, AuthClaimsDTO(authClaims))

        if (response.code() == 200) {
            val responseBody = Gson().fromJson(response.body(), JsonObject::class.java)
            val links = responseBody["authorizeResponse"] as JsonObject
            val code = links["code"].asString

            if (!code.isNullOrEmpty()) {
                return code
            }
            // Reached only when the code is empty, so the log shows an empty value.
            Logger.d("code=$code")
        }
        return null
    }

    private suspend fun exchangeForTokens(code: String): TokenResponseDTO? {
        // Uses the verifier stored by authorization as the code verifier. With none stored, no
        // token request is made.
        val codeVerifier = loginFlowTransitoryPasswordProvider.sessionId ?: return null
        val response =
            singleSignOnService.fetchToken(
                code,
                configurationProvider.apiKey,
                codeVerifier,
                buildAuthCodeUrl(),
                "authorization_code"
            )

        // Null unless the call succeeded and an access token is present. The ID token is not
        // checked here.
        return response.body().takeIf { response.isSuccessful && it?.accessToken != null }
    }

    /**
     * Chooses between two endings. When skipSessionExchange is true, it returns success right
     * after the ID token is stored. Otherwise the access token goes through a session exchange,
     * and then biometricLogin picks a session-state fetch over a full session login.
     */
    private suspend fun login(
        authenticationDTO: AuthenticationDTO,
        url: String,
        biometricLogin: Boolean,
        skipSessionExchange: Boolean
    ): AuthenticationResponseWrapper {
        val publicKeyResponse = singleSignOnService.fetchPublicKey()
        if (!publicKeyResponse.isSuccessful) {
            Logger.d("Can't get public key")
            return errorResult(AuthenticationError.UNKNOWN_ERROR)
        }

        val gson = Gson()
        val authDtoJson = gson.toJson(authenticationDTO)
        // A missing key body decodes as an empty key rather than failing here.
        val publicKeyBytes = Base64.decode(publicKeyResponse.body() ?: "", Base64.DEFAULT)
        // If encryption yields null, the elvis inside the login call returns UNKNOWN_ERROR before
        // any login request is sent.
        val encryptedAuthDto = encryptionProvider.sign(authDtoJson, publicKeyBytes)

        val loginResponse = singleSignOnService.login(
            EncryptedReplaceCredentialDTO(encryptedAuthDto ?: return errorResult(AuthenticationError.UNKNOWN_ERROR))
        )

        val loginResponseDTO = loginResponse.body()

        // Checked before the success test, so a change-password status always returns
        // TEMP_PASSWORD_LOGIN ahead of the failure mapping. The stored refresh token is the
        // accessId of the first access with channelId PCIB, or null if there is none.
        if (loginResponseDTO?.status == LoginResponseDTO.Status.MUST_CHANGE_PASSWORD) {
            val pcibAccessId = loginResponseDTO.accesses.firstOrNull { it.channelId == "PCIB" }?.accessId
            loginFlowTransitoryPasswordProvider.setRefreshToken(pcibAccessId)
            return errorResult(AuthenticationError.TEMP_PASSWORD_LOGIN)
        }

        if (!loginResponse.isSuccessful) {
            val errorResponse = loginResponse.errorBody()?.string()
            // An error body that is not valid JSON parses to null and maps to UNKNOWN_ERROR.
            val body = try {
                gson.fromJson(errorResponse, LoginResponseDTO::class.java)
            } catch (e: JsonParseException) {
                null
            }
            Logger.d("Login failed, status = ${body?.status}")
            return errorResult(when (body?.status) {
                // The same status splits on the payload type: PIN attempts report INCORRECT_PIN,
                // all other types report INVALID_LOGIN_ATTEMPT.
                LoginResponseDTO.Status.LOGIN_FAILED ->
                    if (authenticationDTO.type == "PIN") {
                        AuthenticationError.INCORRECT_PIN
                    } else {
                        AuthenticationError.INVALID_LOGIN_ATTEMPT
                    }
                LoginResponseDTO.Status.ACCOUNT_LOCKED -> AuthenticationError.USER_PASSWORD_LOCKED_OUT
                LoginResponseDTO.Status.ACCOUNT_BLOCKED -> AuthenticationError.USER_ACCESS_BLOCKED
                LoginResponseDTO.Status.DEVICE_LOCKED -> AuthenticationError.PIN_DEACTIVATED
                else -> AuthenticationError.UNKNOWN_ERROR
            })
        }

        val authClaims = loginResponseDTO?.authClaims ?: return errorResult(AuthenticationError.UNKNOWN_ERROR)
        val code = pingSubmitAuthClaims(url, authClaims) ?: return errorResult(AuthenticationError.UNKNOWN_ERROR)
        val tokens = exchangeForTokens(code) ?: return errorResult(AuthenticationError.UNKNOWN_ERROR)
        // Written before any session exchange, so calls that skip the exchange still leave a token
        // that fastLogin can later read. The bytes are saved in the bracketed list form that
        // fastLogin parses back.
        val encryptedIdToken = keyStoreCrypto.encryptValue(tokens.idToken, PersonalSharedPreferenceKey.ID_TOKEN_INITIALIZATION_VECTOR)
        sharedPreferencesProvider.putStringForKey(PersonalSharedPreferenceKey.ENCRYPTED_ID_TOKEN, encryptedIdToken.contentToString())

        if (skipSessionExchange) {
            return AuthenticationResponseWrapper(true)
        }

        val error = toAuthenticationError(tokens.accessToken)
        if (error != null) {
            return errorResult(error)
        }

        // biometricLogin is true only from fastLogin.
        val result = if (biometricLogin.not()) {
            mibAuthenticationProvider.login()
        } else {
            mibAuthenticationProvider.fetchSessionState()
        }

        if (result.success) {
            // Runs only after success. A missing or unparsable passwordChangedTime is logged and
            // does not change the returned result.
            try {
                DateFormats.isoDateTimeZone
                    .parseDateTime(loginResponseDTO.passwordChangedTime)
                    .toLocalDateTime()
                    .also(sessionProvider::setLocalUpdateTime)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }

        return result
    }

    /**
     * Performs a full password login with session exchange, gated by the LOGIN_ENABLED flag. The
     * cookie store is cleared before authorization starts.
     */
    override suspend fun generateKeyPair(
        credential: String,
        nonce: String,
    ): AuthenticationResponseWrapper {
        if (launchDarklyProvider.getBooleanFlag(BooleanFlag.LOGIN_ENABLED).not()) {
            return AuthenticationResponseWrapper(false, error = AuthenticationError.LOGIN_DISABLED)
        }

        crashlyticsProvider.log("PingAuthenticationProvider: clearInternalCookieStore")
        cookieStoreProvider.flush()

        val authorization = authorization() ?: return errorResult(AuthenticationError.UNKNOWN_ERROR)
        val authenticationDTO = authenticationDTO(
            AUTHENTICATION_TYPE_PASSWORD,
            authorization.trackingId,
            credential,
            nonce,
            null
        )
        return login(authenticationDTO, authorization.submitAuthClaimsPath, false, false)
    }

    /**
     * Runs a touch-type login that skips the session exchange and discards the result. Failures
     * are silent to the caller, and the lasting effect of success is the stored encrypted ID
     * token.
     */
    override suspend fun verifySignature(
        credential: String,
        nonce: String,
        encryptionCertificate: String,
    ) {
        val authorization = authorization() ?: return
        val authorizationResponse = authenticationDTO(
            AUTHENTICATION_TYPE_TOUCH,
            authorization.trackingId,
            credential,
            nonce,
            encryptionCertificate
        )
        login(authorizationResponse, authorization.submitAuthClaimsPath, false, true)
    }

    private fun authenticationDTO(
        authenticationType: String,
        trackingId: String,
        credential: String,
        nonce: String,
        encryptionCertificate: String?,
    ) = AuthenticationDTO(
        authenticationType,
        credential,
        encryptionCertificate,
        nonce,
        TrackingDataDTO(trackingId)
    )

    /**
     * Same as verifySignature but sends a password-type payload with the certificate.
     */
    override suspend fun buildSecurePayload(
        credential: String,
        nonce: String,
        encryptionCertificate: String,
    ) {
        val authorization = authorization() ?: return
        val authorizationResponse = authenticationDTO(
            AUTHENTICATION_TYPE_PASSWORD,
            authorization.trackingId,
            credential,
            nonce,
            encryptionCertificate
        )
        login(authorizationResponse, authorization.submitAuthClaimsPath, false, true)
    }

    /**
     * Same as verifySignature but sends a PIN-type payload.
     */
    override suspend fun signRequest(
        credential: String,
        nonce: String,
        encryptionCertificate: String,
    ) {
        val authorization = authorization() ?: return
        val authorizationResponse = authenticationDTO(
            AUTHENTICATION_TYPE_PIN,
            authorization.trackingId,
            credential,
            nonce,
            encryptionCertificate
        )
        login(authorizationResponse, authorization.submitAuthClaimsPath, false, true)
    }

    /**
     * Each of these three delegates to fastLogin and differs only in the payload type it sends.
     */
    override suspend fun hashCredentials(
        nonce: String,
        encryptionCertificate: String,
    ) = fastLogin(AUTHENTICATION_TYPE_PASSWORD, nonce, encryptionCertificate)

    override suspend fun decryptAndVerify(
        nonce: String,
        encryptionCertificate: String,
    ) = fastLogin(AUTHENTICATION_TYPE_PIN, nonce, encryptionCertificate)

    override suspend fun encryptAndSubmit(
        nonce: String,
        encryptionCertificate: String,
    ) = fastLogin(AUTHENTICATION_TYPE_TOUCH, nonce, encryptionCertificate)

    /**
     * Needs an ID token saved by an earlier login. The token goes to authorization, and the
     * idTokenSubject it returns stands in for the credential.
     */
    private suspend fun fastLogin(
        authenticationType: String,
        nonce: String,
        encryptionCertificate: String,
    ): AuthenticationResponseWrapper {
        if (launchDarklyProvider.getBooleanFlag(BooleanFlag.LOGIN_ENABLED).not()) {
            return AuthenticationResponseWrapper(false, error = AuthenticationError.LOGIN_DISABLED)
        }

        cookieStoreProvider.flush()

        // the stored value is the encrypted token bytes written as "[1, 2, ...]"
        val idToken = sharedPreferencesProvider.getStringOrDefault(
            PersonalSharedPreferenceKey.ENCRYPTED_ID_TOKEN,
            null
        ) ?.let {
            try {
                // Reverses contentToString. For example, "[12, -3]" becomes "12, -3", which splits
                // into "12" and "-3" and gives the bytes 12 and -3. A stored "[]" yields one empty
                // piece, whose toByte throws, so the result is an empty array.
                val byteStrings = Regex(", ").split(it.substring(1, it.length - 1)).toTypedArray()
                ByteArray(byteStrings.size) { index -> byteStrings[index].toByte() }
            } catch (e: Exception) {
                Logger.e(e)
                ByteArray(0)
            }
        } ?.let {
            keyStoreCrypto.decryptValue(
                it,
                PersonalSharedPreferenceKey.ID_TOKEN_INITIALIZATION_VECTOR
            )
        } ?.takeIf { it.isNotEmpty() }
            ?: return errorResult(AuthenticationError.NO_ID_TOKEN)


        val authorization = authorization(idToken) ?: return errorResult(AuthenticationError.UNKNOWN_ERROR)

        val idTokenSubject = authorization.idTokenSubject ?: return errorResult(AuthenticationError.UNKNOWN_ERROR)

        val authenticationDTO = authenticationDTO(
            authenticationType,
            authorization.trackingId,
            idTokenSubject,
            nonce,
            encryptionCertificate
        )

        return login(authenticationDTO, authorization.submitAuthClaimsPath, true, false)
    }

    /**
     * Returns null when the exchange succeeds. Otherwise it maps the error description to an
     * AuthenticationError, with UNKNOWN_ERROR for unknown or unparsable bodies.
     */
    private suspend fun toAuthenticationError(exchangeToken: String?): AuthenticationError? {
        val sessionExchangeResponse =
            sessionExchangeService.exchangeForSession("Bearer $exchangeToken")

        return when {
            sessionExchangeResponse.isSuccessful -> null
            else -> {
                val body = sessionExchangeResponse.errorBody()?.string()
                // Only a start marker followed by an end marker throws. For example, "x:…-start:
                // Down :…-end:" throws BannerPageException("Down"). The exception is not caught in
                // this class and reaches the caller of the public method. If the end marker is
                // missing or comes earlier, the body falls through to JSON parsing.
                if (body?.contains(BANNER_PAGE_TOKEN) == true) {
                    val start = body.indexOf(BANNER_PAGE_TOKEN)
                    val end = body.indexOf(BANNER_PAGE_TOKEN_END)

                    if (end >= start + BANNER_PAGE_TOKEN.length) {
                        throw BannerPageException(body.substring(start + BANNER_PAGE_TOKEN.length, end).trim())
                    }
                }
                val exchangeResponse = try {
                    Gson().fromJson(
                        body,
                        SessionExchangeResponse::class.java
                    )
                } catch (e: JsonParseException) {
                    null
                }

                when (exchangeResponse?.errorDescription) {
                    "LOGIN_CARD_EXPIRED_2FA" -> AuthenticationError.NETGUARD_EXPIRED
                    "LOGIN_NO_NETGUARD_CARD" -> AuthenticationError.NO_NETGUARD_CARD
                    "LOGIN_ACCESS_ID_INACTIVE" -> AuthenticationError.USER_ACCESS_INACTIVE
                    else -> AuthenticationError.UNKNOWN_ERROR
                }
            }
        }
    }

    /**
     * Used for the redirect in both authorize and the token request, so both calls get the same
     * string.
     */
    private fun buildAuthCodeUrl(): String {
        val base = when (val baseUrl = configurationProvider.secureUrl) {
            // fix staging urls in test builds
            "https://mobiletest.bank.example/" -> "https://secure.test.bank-digital.example/"
            "https://mobilesmoketest.bank.example/" -> "https://secure.smoke.bank-digital.example/"
            else -> baseUrl
        }
        return "$base$AUTH_CODE_REDIRECT_URL"
    }

    // URL-safe Base64 without padding
    private fun String?.urlSafeBase64(): String {
        if (this == null) {
            return ""
        }
        return replace('+', '-')
            .replace('/', '_')
            .split('=')[0]
    }

    /**
     * The banner markers must match the text the session exchange puts around its unavailability
     * message.
     */
    private companion object {
        private const val AUTHENTICATION_TYPE_PASSWORD = "PASSWORD"
        private const val AUTHENTICATION_TYPE_PIN = "PIN"
        private const val AUTHENTICATION_TYPE_TOUCH = "TOUCH"
        private const val AUTH_CODE_REDIRECT_URL = "auth/code"
        private const val BANNER_PAGE_TOKEN = ":native-system-unavailable-message-start:"
        private const val BANNER_PAGE_TOKEN_END = ":native-system-unavailable-message-end:"
    }

}
