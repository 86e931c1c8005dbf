/*
 * Runs a login and device-activation flow against a server that answers in plist bodies. fastLogin
 * and login post the first request, and parseInitialRequestResponse then routes the reply to an
 * error result, a device-registration step or the accounts load. The server's "execution" value is
 * kept in two fields, and later calls echo it back, so checkPingStatus, registerDevice,
 * requestActivation and updatePassword need an earlier reply that stored it. Failed HTTP replies
 * go through handleErrorBody, which can throw BannerPageException; if it does not, the caller
 * throws IOException.
 */
package auth.ping

import accounts3.AccountRepository
import app.actions.ThrowingConsumer
import app.auth.codec.NetguardProvider
import app.clock2.ClockProvider
import app.coroutines3.DispatcherProvider
import app.crypto2.StringCodec
import app.launchdarkly.LaunchDarklyProvider
import app.logging3.ErrorLogger
import analytics.AnalyticsEvent as Event
import app.logging5.EventLogger
import retrofit2.Response
import app.network3.SessionInfo
import plist.PlistNode
import plist.PlistParser
import app.preferences2.SettingsStore
import app.util.encoding.PipeDelimitedBuilder
import kotlinx.coroutines.withContext
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.IAccountBalancesProvider
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.BannerPageException
import nz.co.belretro.droidbanking.login.ping.AuthenticationError
import nz.co.belretro.droidbanking.util.DateFormats
import okhttp3.ResponseBody
import java.io.IOException
import java.util.Vector

class MIBAuthenticationProvider(
    private val service: LoginFlowApi,
    private val crashlyticsProvider: ErrorLogger,
    private val accountsPlistResponseParser: ThrowingConsumer,
    private val sessionProvider: AccountRepository,
    private val coroutineDispatcherProvider: DispatcherProvider,
    private val launchDarklyProvider: LaunchDarklyProvider,
    private val clientEncryptionProvider: StringCodec,
    private val netguardProvider: NetguardProvider,
    private val timestampProvider: ClockProvider,
    private val preferencesProvider: SettingsStore,
    private val eventLoggerProvider: EventLogger,
    private val traceparentProvider: SessionInfo,
    private val accountBalancesProvider: IAccountBalancesProvider
) : AuthService {

    /**
     * Set only in parseInitialRequestResponse and read by checkPingStatus; reading it before any
     * reply has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var initialExecutionKey: String
    /**
     * Replaced after each successful activation step, so every call sends the key from the step
     * just before it.
     */
    private lateinit var currentExecutionKey: String
    /**
     * Filled when a first reply asks for device registration, and returned as is by
     * getRegistrationDetails until a later reply replaces it.
     */
    private var registrationDetails: DeviceActivationRegistrationDetails? = null

    override suspend fun submitCredentials(credential: String): AuthenticationResponseWrapper {
        // The tag is placed before the credential inside the encrypted payload by fastLogin.
        return fastLogin("PW", credential)
    }

    override suspend fun fetchSessionState(): AuthenticationResponseWrapper {
        // With no tag or credential nothing is encrypted, and the request reports that no
        // credential was sent.
        return fastLogin(null, null)
    }

    override suspend fun validateDevice(credential: String): AuthenticationResponseWrapper {
        return fastLogin("FP", credential)
    }

    override suspend fun registerDevice(smsCode: String, mobileNumber: String): AuthenticationResponseWrapper {
        // Uses the key stored by checkPingStatus.
        val response = service.postActivationSms(currentExecutionKey, smsCode, mobileNumber, "NA")
        if (response.isSuccessful) {
            val plist = parsePlistFromResponse(response.body())
            // An "activationEmail" key marks an accepted SMS code, and its "execution" value
            // becomes the key for requestActivation. A missing "execution" value makes the !!
            // throw NullPointerException.
            if (plist.keys.contains("activationEmail")) {
                currentExecutionKey = plist.getString("execution")!!
                return AuthenticationResponseWrapper(success = true, registrationDetails = null, error = null)
            } else {
                val appStoreUrl = plist.getString("appStoreURL")
                val errors = plist.getVector("errors")
                if (errors != null) {
                    if (errors.isNotEmpty()) {
                        return buildErrorResult(errors, appStoreUrl)
                    }
                }
            }
        }
        // Also reached on a successful reply with no error entries; Retrofit gives no error body
        // then, so the IOException below is thrown.
        handleErrorBody(response.errorBody())
        throw IOException("Unable to submit activation code")
    }

    override suspend fun requestActivation(emailCode: String): AuthenticationResponseWrapper {
        val response = service.postActivationEmail(currentExecutionKey, emailCode, "NA")
        if (response.isSuccessful) {
            // A successful reply may hold errors or, if not, the account list.
            return parseFinalRequestResponse(response)
        }
        handleErrorBody(response.errorBody())
        throw IOException("Unable to submit email code")
    }

    override fun getRegistrationDetails(): DeviceActivationRegistrationDetails? {
        return registrationDetails
    }

    override suspend fun updatePassword(username: String, password: String): AuthenticationResponseWrapper {
        // The same password goes in two argument positions. The reply is routed like a first login
        // reply.
        val response = service.postPasswordChange(username, password, password, currentExecutionKey, "NA")
        if (response.isSuccessful) {
            return parseInitialRequestResponse(response)
        }
        handleErrorBody(response.errorBody())
        throw IOException("Unable to change password")
    }

    override suspend fun checkPingStatus() {
        // Uses the initial key, not the current one, so it can run right after the first reply.
        val response = service.postGenerateSms(initialExecutionKey, "NA")
        if (response.isSuccessful) {
            val plist = parsePlistFromResponse(response.body())
            // Only a reply with an "activationSMS" key counts as success, and its "execution"
            // value is stored for registerDevice.
            if (plist.keys.contains("activationSMS")) {
                this.currentExecutionKey = plist.getString("execution")!!
                return
            }
        }
        handleErrorBody(response.errorBody())
        throw IOException("Unable to request activation code")
    }

    override suspend fun login(): AuthenticationResponseWrapper {
        // A full log-in starts a fresh session, as fastLogin does.
        this.sessionProvider.startNewSession()
        // Unlike fastLogin, this path does not check the LOGIN_ENABLED flag.
        val response = service.postPingFlow(true)
        if (response.isSuccessful) {
            return parseInitialRequestResponse(response)
        }
        handleErrorBody(response.errorBody())
        throw IOException("Could not complete login!")
    }

    override suspend fun exchangeSession(credential: String): AuthenticationResponseWrapper {
        return fastLogin("PN", credential)
    }

    suspend fun fastLogin(type: String?, value: String?): AuthenticationResponseWrapper {
        // The flag is checked before the session is reset, so a disabled login leaves the current
        // session as it is.
        if (!launchDarklyProvider.getBooleanFlag(BooleanFlag.LOGIN_ENABLED)) {
            return AuthenticationResponseWrapper(success = false, registrationDetails = null, error = AuthenticationError.LOGIN_DISABLED)
        }
        this.sessionProvider.startNewSession()
        var encryptedCredential: String? = null
        if (type != null && value != null) {
            // The tag is appended before the value, so a call with "PW" and "1234" encodes both
            // fields, in that order, in one string.
            val builder = PipeDelimitedBuilder()
            builder.appendEscaped(type)
            builder.appendEscaped(value)
            encryptedCredential = this.clientEncryptionProvider.encode(builder)
            // A null from the codec ends the call with UNKNOWN_ERROR before any request is sent.
            if (encryptedCredential == null) {
                return AuthenticationResponseWrapper(success = false, registrationDetails = null, error = AuthenticationError.UNKNOWN_ERROR)
            }
        }

        val clientRequestTime = DateFormats.isoOffsetDateTime.format(this.timestampProvider.getNow().toDate())
        val netguardDetails = this.netguardProvider.getTokenDetails()
        // An empty string is sent when no fast access id is available.
        val i4cValue = this.netguardProvider.getFastAccessId() ?: ""
        val decisionValue = netguardDetails.melvaVoSerialNumber

        // The boolean argument is true only when no credential was supplied, as with
        // fetchSessionState.
        val response = this.service.postDeviceRegistration(
            encryptedCredential, i4cValue, decisionValue, clientRequestTime,
            netguardDetails.hardwareIdentifier, "", netguardDetails.model, netguardDetails.osVersion, "",
            encryptedCredential == null, "NTMOB", "NA"
        )

        if (response.isSuccessful) {
            return parseInitialRequestResponse(response)
        } else {
            handleErrorBody(response.errorBody())
            throw IOException("Unable to submit email code")
        }
    }

    fun logAccountsLoaded() {
        // A null account list throws IllegalArgumentException; inside parseAccountList this is
        // caught and turned into UNKNOWN_ERROR.
        val accounts = sessionProvider.getAccounts()
            ?: throw IllegalArgumentException("The accounts must be loaded")
        Event.Builder().apply {
            setId("LoadingMobileApp")
            // Sets remove duplicates, so three accounts with product codes A, A and B log "[A,B]"
            // here and "3" as the account count.
            putData("accountProductCodes", accounts.map { it.productCode }.toSet().joinToString(separator = ",", prefix = "[", postfix = "]"))
            // Blank or null account types are dropped before the duplicates are removed.
            putData("accountTypes", accounts.map { it.accountType }.filter { !it.isNullOrBlank() }.toSet().joinToString(separator = ",", prefix = "[", postfix = "]"))
            putData("accounts", accounts.size.toString())
            putData("accountView", accountBalancesProvider.getAccountView().name)
        }.build(eventLoggerProvider)
    }

    /**
     * The accounts are stored in the session before the user is identified and tagged, and before
     * the events that read them are logged. Any exception along the way is logged and becomes
     * UNKNOWN_ERROR, not a thrown error.
     */
    private suspend fun parseAccountList(plist: PlistNode): AuthenticationResponseWrapper {
        return try {
            accountsPlistResponseParser.accept(plist)
            val userId = sessionProvider.getCurrentUserId()
            val userName = sessionProvider.getUserName()
            launchDarklyProvider.identifyUser(userId, userName)
            val names = preferencesProvider.loadNames()
            sessionProvider.setTags(names)
            sessionProvider.refreshSession()
            Event.Builder().apply {
                setId("TraceId")
                putData("traceId", traceparentProvider.getSessionToken())
            }.build(eventLoggerProvider)
            logAccountsLoaded()
            // Sends the queued events, including the two built just before.
            eventLoggerProvider.syncEvents()
            AuthenticationResponseWrapper(success = true, registrationDetails = null, error = null)
        } catch (e: Exception) {
            crashlyticsProvider.logError(e)
            AuthenticationResponseWrapper(success = false, registrationDetails = null, error = AuthenticationError.UNKNOWN_ERROR)
        }
    }

    private suspend fun parseFinalRequestResponse(response: Response<ResponseBody>): AuthenticationResponseWrapper {
        val plist = parsePlistFromResponse(response.body())
        val errors = plist.getVector("errors")
        // Only a non-empty error list counts as failure; an empty one goes on to the accounts
        // load.
        if (errors != null && errors.isNotEmpty()) {
            return buildErrorResult(errors, plist.getString("appStoreURL"))
        }
        return parseAccountList(plist)
    }

    private suspend fun parseInitialRequestResponse(response: Response<ResponseBody>): AuthenticationResponseWrapper {
        val plist = parsePlistFromResponse(response.body())
        val errors = plist.getVector("errors")
        // The same key set is used both to find the password-change marker and to choose the route
        // below.
        val errorKeys = plist.keys

        if (errors != null) {
            // Keys are stored even when an error is returned, so updatePassword can send them
            // after a change-password error.
            if (errorKeys.contains("changePassword") && errorKeys.contains("execution")) {
                val execution = plist.getString("execution") ?: ""
                initialExecutionKey = execution
                currentExecutionKey = execution
            }
            // An empty error list is ignored, and the reply is routed by its keys.
            if (errors.isNotEmpty()) {
                return buildErrorResult(errors, plist.getString("appStoreURL"))
            }
        }

        // Either key asks for device registration. The email and phone number may be null if the
        // reply leaves them out.
        if (errorKeys.contains("gridLabel1") || errorKeys.contains("registrationEmailAddress")) {
            val execution = plist.getString("execution")!!
            currentExecutionKey = execution
            initialExecutionKey = execution
            registrationDetails = DeviceActivationRegistrationDetails(
                plist.getString("registrationEmailAddress"),
                plist.getString("registrationPhoneNumber")
            )
            return AuthenticationResponseWrapper(
                success = true,
                registrationDetails = registrationDetails,
                error = null
            )
        } else if (errorKeys.contains("AccountGroupsContainerRequest")) {
            return parseAccountList(plist)
        } else {
            // A reply with none of the known keys is treated as a failure.
            throw IOException("It went wrong")
        }
    }

    // Throws if the error body carries a system-unavailable message.
    private suspend fun handleErrorBody(body: ResponseBody?) {
        withContext(coroutineDispatcherProvider.getDefaultDispatcher()) {
            // Reading the body consumes it, so it can be read only once. It is read on the default
            // dispatcher.
            val text = body?.string()
            if (text != null) {
                throwIfSystemUnavailable(text)
            }
        }
    }

    private suspend fun parsePlistFromResponse(body: ResponseBody?): PlistNode {
        return withContext(coroutineDispatcherProvider.getDefaultDispatcher()) {
            val text = body?.string()
            // The marker is checked before parsing, so an outage page throws BannerPageException
            // and is not parsed as a plist.
            if (text != null && text.contains(":native-system-unavailable-message-start:")) {
                throwIfSystemUnavailable(text)
            }
            PlistParser.parse(text)
        }
    }

    private fun throwIfSystemUnavailable(message: String) {
        val startTag = ":native-system-unavailable-message-start:"
        if (message.contains(startTag)) {
            val startIndex = message.indexOf(startTag) + startTag.length
            val endTag = ":native-system-unavailable-message-end:"
            val endIndex = message.indexOf(endTag)
            // Only the text between the two tags is kept and trimmed, so "start tag, Down for
            // maintenance, end tag" yields "Down for maintenance".
            val systemUnavailableMessage = message.substring(startIndex, endIndex).trim()
            throw BannerPageException(systemUnavailableMessage)
        }
    }

    private fun buildErrorResult(errors: Vector<Any>, appStoreUrl: String?): AuthenticationResponseWrapper {
        // Only the first error is used, and it must be a PlistNode or the cast throws
        // ClassCastException.
        val errorNode = errors[0] as PlistNode
        val errorId = errorNode.getInt("id")
        // An id with no matching error becomes UNKNOWN_ERROR.
        val authError = errorCodeMap[errorId] ?: AuthenticationError.UNKNOWN_ERROR
        if (authError == AuthenticationError.APP_VERSION_ERROR) {
            // The message and store link are passed to the enum constant itself, which is shared
            // by every use of that constant.
            authError.setMessage(errorNode.getString("message") ?: "")
            authError.setAppStoreUrl(appStoreUrl ?: "")
        }
        return AuthenticationResponseWrapper(success = false, registrationDetails = null, error = authError)
    }

    companion object {
        private val errorCodeMap: HashMap<Int, AuthenticationError> by lazy {
            // Built once on first use. associateBy returns a LinkedHashMap, a HashMap subclass, so
            // the cast succeeds. If two errors share an id, the later constant wins.
            AuthenticationError.values().associateBy { it.getErrorId() } as HashMap<Int, AuthenticationError>
        }
    }
}
