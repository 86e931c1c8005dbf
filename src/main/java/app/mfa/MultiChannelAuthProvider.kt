/*
 * Fetches a pending multi-channel authentication request and submits a response to it.
 * getChallenge returns the request only when the service answers with a body in REQUESTED state.
 * authenticate suspends the caller until a submission, run on this class's own Default-dispatcher
 * scope, completes, and it maps the HTTP status to a MultiChannelAuthResponse. For an approved
 * request, submission waits for the DeviceSettingsView listener to deliver a one-time password;
 * any other state submits at once with no password.
 */
package app.mfa

import androidx.compose.runtime.internal.StabilityInferred
import app.auth.mobilenet.MobileNetAuthService
import app.coroutines3.DefaultDispatcherProvider
import app.devices.DeviceSettingsScreen
import app.devices.view.DeviceSettingsView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestDTO
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.AuthRequestStatus
import nz.co.belretro.droidbanking.features.mobilenetguard.logic.providers.contracts.MultiChannelAuthResponse
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor

@StabilityInferred(parameters = 0)
class MultiChannelAuthProvider(
    private val multiChannelAuthenticationService: AuthRequestApi,
    deviceSettingsScreen: DeviceSettingsScreen,
    dispatcherProvider: DefaultDispatcherProvider
) : MobileNetAuthService {

    private val approvalChannel: DeviceSettingsView = deviceSettingsScreen

    /**
     * The scope has its own Job with no parent, so launched submissions are not children of the
     * caller's coroutine.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + Job()
    )

    override suspend fun getChallenge(): AuthRequestDTO? =
        try {
            val response = multiChannelAuthenticationService.fetchAuthRequest()
            when {
                // 204 means there is no pending request; a null body also ends up null here
                // because null?.state is not REQUESTED.
                response.code() == 204 -> null
                response.body()?.state != AuthRequestStatus.REQUESTED -> null
                else -> response.body()
            }
        } catch (e: Exception) {
            // Every exception, network failures included, also gives null, so callers see the same
            // result for a failure and for no request.
            null
        }

    override suspend fun authenticate(
        dto: AuthRequestDTO
    ): MultiChannelAuthResponse = suspendCoroutine { continuation ->

        fun submit(otp: String?) {
            scope.launch {
                try {
                    // otp is null whenever the request state is anything other than
                    // REQUEST_APPROVED.
                    val response = multiChannelAuthenticationService.submitAuthRequest(otp, dto)
                    continuation.resume(
                        when (response.code()) {
                            // Only 200, 404 and 422 have their own outcome; any other status, for
                            // example 500, maps to UNKNOWN_ERROR.
                            200 -> MultiChannelAuthResponse.SUCCESS
                            404 -> MultiChannelAuthResponse.NOT_FOUND
                            422 -> MultiChannelAuthResponse.ALREADY_RESPONDED
                            else -> MultiChannelAuthResponse.UNKNOWN_ERROR
                        }
                    )
                } catch (e: NetworkErrorInterceptor.NoInternetConnectionException) {
                    // Only a missing connection is reported as NO_NETWORK; an unreachable server
                    // and every other exception map to UNKNOWN_ERROR.
                    continuation.resume(MultiChannelAuthResponse.NO_NETWORK)
                } catch (e: NetworkErrorInterceptor.ServerUnreachableException) {
                    continuation.resume(MultiChannelAuthResponse.UNKNOWN_ERROR)
                } catch (e: Exception) {
                    continuation.resume(MultiChannelAuthResponse.UNKNOWN_ERROR)
                }
            }
        }

        when (dto.state) {
            // An approved request is submitted once the listener delivers a one-time password
            AuthRequestStatus.REQUEST_APPROVED -> {
                approvalChannel.setListener(
                    object : DeviceSettingsView.Listener {
                        // The flag makes repeated onResult calls submit only once, which keeps the
                        // continuation from being resumed twice.
                        private var delivered = false
                        override fun onResult(oneTimePassword: String) {
                            if (delivered) return
                            delivered = true
                            submit(oneTimePassword)
                        }
                    })
                // If the listener never delivers a password, authenticate stays suspended with no
                // timeout.
                approvalChannel.showLoading()
            }
            else -> submit(null)
        }
    }
}
