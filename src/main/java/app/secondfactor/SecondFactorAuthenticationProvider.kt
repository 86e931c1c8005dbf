/*
 * Runs the second-factor check for a logged-on session and reports the outcome to the listener
 * added through registerListener. clearFraudState launches isSecondFactorPassed on a main-thread
 * coroutine scope and turns its boolean or exception into one listener call: onSuccess, onMessage
 * or onError with a numeric code and a string resource. isSecondFactorPassed checks session flags,
 * soft-token state and the cool-down, waits for an OTP, posts it, and on 204, 401 or 403 updates
 * the session and cookie store. disconnect drops listeners and cancels running checks.
 */
package app.secondfactor

import timber.log.Timber

import android.content.Context
import accounts3.AccountRepository
import app.auth.codec.NetguardProvider
import presenter.BasePresenter
import app.connection.ListenableConnection
import app.devices.view.FraudGuard
import app.devices.view.SecondFactorCoolDownProvider
import app.logging3.ErrorLogger
import app.model4.StableMarker
import app.network3.CookieStorage
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.logon.common.logic.providers.contracts.SecondFactorService
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.LocalDateTime

class SecondFactorAuthenticationProvider(
    private val netguardProvider: NetguardProvider,
    private val secondFactorService: SecondFactorService,
    private val sessionProvider: AccountRepository,
    private val cookieStoreProvider: CookieStorage,
    private val crashlyticsProvider: ErrorLogger,
    private val secondFactorCoolDownProvider: SecondFactorCoolDownProvider,
    private val context: Context
) : BasePresenter<ListenableConnection.ResultListener<StableMarker>>(
    ListenableConnection.ResultListener::class.java as Class<ListenableConnection.ResultListener<StableMarker>>
), FraudGuard {
    /**
     * Cancelling the SupervisorJob stops any check still running in coroutineScope; the job stays
     * cancelled, so coroutines launched by later clearFraudState calls are cancelled before they
     * run.
     */
    override fun disconnect() {
        clearSubscriptions()
        coroutineContext.cancel()
    }

    override fun registerListener(resultListener: ListenableConnection.ResultListener<StableMarker>) = addListener(resultListener)

    /**
     * Catch order matters: the specific FraudGuard and no-connection exceptions must come before
     * the final Exception catch, or that catch would take them all. For example, a customer
     * without a soft token makes isSecondFactorPassed throw IllegalStateException, which falls to
     * the last branch and gives onMessage with code 2.
     */
    override fun clearFraudState() {
        coroutineScope.launch {
            try {
                if (isSecondFactorPassed()) {
                    listener.onSuccess(StableMarker())
                } else {
                    // A false result, from an unexpected response code, shares code 2 and its text
                    // with the generic failure branch below.
                    listener.onMessage(
                        2, context.getString(
                            R.string.SecondFactorAuthenticationError_MelvaVoError_Message
                        )
                    )
                }
            } catch (e: FraudGuard.FraudServiceException) {
                // Reached on 401 or 403 with any body other than the session text; the token data
                // has already been cleared by then.
                listener.onError(
                    3, context.getString(
                        R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Message
                    )

                )
            } catch (fraudAlertException: FraudGuard.FraudAlertException) {
                // Reached on 401 or 403 whose body is exactly "Session Not Valid"; it goes through
                // onError with code 5 but the same text as code 2.
                listener.onError(
                    5, context.getString(
                        R.string.SecondFactorAuthenticationError_MelvaVoError_Message
                    )

                )
            } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
                listener.onMessage(
                    1, context.getString(
                        R.string.NoInternetConnection_Message
                    )
                )
            } catch (e: FraudGuard.DeviceBlockedException) {
                // Raised when the session reports the device clock out of sync.
                listener.onMessage(
                    4, context.getString(
                        R.string.SecondFactorAuthentication_TimeZoneError_Message
                    )
                )
            } catch (e: FraudGuard.FraudCheckFailedException) {
                // Raised while the cool-down is active; it shows the same text as code 4 under a
                // different code.
                listener.onMessage(
                    6,
                    context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
                )
            } catch (e: Exception) {
                listener.onMessage(
                    2, context.getString(
                        R.string.SecondFactorAuthenticationError_MelvaVoError_Message
                    )

                )
            }
        }
    }

    private val coroutineContext: Job = SupervisorJob()
    /**
     * The Main dispatcher means the listener calls made from clearFraudState run on the main
     * thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + coroutineContext)

    /**
     * Sends an OTP request for the customer's soft token.
     *
     * Returns true when no request is needed or the response code is 204, and false for
     * unexpected response codes. On 401 and 403 the session and cookie store are reset and an
     * exception is thrown.
     */
    override suspend fun isSecondFactorPassed(): Boolean {
        // Checks run in this order, so a passed second factor returns true without a request, before the
        // soft token, device and cool-down checks.
        if (sessionProvider.isSecondFactorPassed) {
            return true
        }
        var melvaVoId: String?
        if (!netguardProvider.hasToken()) {
            // Thrown before any network work; clearFraudState reports it through its generic
            // branch.
            throw IllegalStateException("Customer does not have an active soft token")
        }
        if (sessionProvider.isDeviceClockOutOfSync) {
            throw FraudGuard.DeviceBlockedException()
        }
        if (secondFactorCoolDownProvider.isCoolDownActive) {
            throw FraudGuard.FraudCheckFailedException()
        }

        melvaVoId = netguardProvider.otp

        // Polls once a second with no upper bound, so the call suspends until the OTP is non-empty
        // or the coroutine is cancelled; delay is cancellable.
        while (melvaVoId.isNullOrEmpty()) {
            delay(1000) // wait a second for melvavo ID to be set
            melvaVoId = netguardProvider.otp
        }

        // Current local time in the ISO offset format from DateFormats, sent as the request
        // timestamp.
        val odt = DateFormats.isoOffsetDateTime.format(LocalDateTime.now().toDate())

        val deviceRegistration = netguardProvider.tokenDetails
        // A missing serial number is sent as an empty string rather than null.
        val otpRequestDTO = SecondFactorService.OTPRequestDTO(
            melvaVoId,
            deviceRegistration.hardwareIdentifier,
            deviceRegistration.melvaVoSerialNumber.orEmpty(), odt
        )

        val response = secondFactorService.authenticateOtp(otpRequestDTO)
        when (response.code()) {
            HttpURLConnection.HTTP_NO_CONTENT -> { // 204
                // The session's cached transactions and payments are cleared before true is
                // returned.
                sessionProvider.clearTransactions()
                sessionProvider.clearPayments()
                return true
            }

            HttpURLConnection.HTTP_UNAUTHORIZED, // 401
            HttpURLConnection.HTTP_FORBIDDEN -> { // 403
                // Read once, before the session ends and the cookies are flushed.
                val responseBodyString = response.errorBody()?.string()

                // The session and cookies are cleared for both 401 and 403, whatever the body
                // says.
                sessionProvider.endSession()
                crashlyticsProvider.log("SecondFactorAuthenticationProvider: clearInternalCookieStore")
                cookieStoreProvider.flush()

                // Only an exact, case-sensitive match leads to FraudAlertException; a null body or
                // any other text goes on to token removal.
                if (responseBodyString == "Session Not Valid") {
                    throw FraudGuard.FraudAlertException()
                }

                Timber.w(Throwable("MelvaVoRemoved"), "Http response code is ${response.code()}, body=${responseBodyString}")

                netguardProvider.clearTokenData()
                throw FraudGuard.FraudServiceException()
            }

            else -> {
                // Any other code, such as 200 or 500, is logged and gives false without touching
                // the session or cookies.
                Timber.e(Throwable("MelvaVoValidationFailed"), "Http Response code is %d", response.code())
                return false
            }
        }
    }
}
