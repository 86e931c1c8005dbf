/*
 * Replaces a user's password through the change-password API and turns the outcome into a
 * ResponseWrapper. changePassword first builds a replace-credential payload from the account id or
 * token in the two session stores. It serialises the payload with Gson, fetches a Base64 public
 * key, passes the JSON and the decoded key to the codec, and posts the result. Server error bodies
 * are parsed into ErrorDTO and mapped to small integer codes by mapErrorToResponse, while other
 * failures become code 99.
 */
package nz.co.belretro.droidbanking.login.changepassword.providers

import accounts3.AccountRepository
import com.google.gson.Gson
import app.crypto2.StringCodec
import app.android.AndroidFacade
import retrofit2.HttpException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import app.session2.SessionStore
import nz.co.belretro.droidbanking.login.changepassword.models.AuthenticationDTO
import nz.co.belretro.droidbanking.login.changepassword.models.EncryptedReplaceCredentialDTO
import nz.co.belretro.droidbanking.login.changepassword.models.NewCredentialDTO
import nz.co.belretro.droidbanking.login.changepassword.models.ReplaceCredentialDTO
import nz.co.belretro.droidbanking.login.changepassword.providers.IChangePasswordProvider.ErrorDTO
import nz.co.belretro.droidbanking.login.changepassword.providers.IChangePasswordProvider.ResponseWrapper
import org.joda.time.LocalDateTime
import app.changepassword2.ChangePasswordApi

class ChangePasswordProvider @Inject constructor(
    val encryptionProvider: StringCodec,
    val loginFlowTransitoryPasswordProvider: SessionStore,
    val sessionProvider: AccountRepository,
    val ssoService: ChangePasswordApi,
    val androidFrameworkClassFactory: AndroidFacade
) : IChangePasswordProvider {

    override suspend fun changePassword(
        newPassword: String,
        authDTO: AuthenticationDTO
    ): ResponseWrapper {

        // The identity to sign as is the selected account id, or the refresh token if that is
        // null; when both are null the method returns code 99 before any network call.
        val signAs = sessionProvider.selectedAccountId ?: loginFlowTransitoryPasswordProvider.refreshToken
        ?: return ResponseWrapper(false, 99)

        val newCredential = NewCredentialDTO(
            "PASSWORD", signAs,
            newPassword
        )

        val data = ReplaceCredentialDTO(newCredential, authDTO)

        // One Gson instance both serialises the request and parses any error body.
        val gson = Gson()

        val json = gson.toJson(data)
        return try {
            val publicKeyJson = ssoService.fetchPublicKey()
            // A failed key fetch returns code 99 at once; a successful response with a null body
            // becomes an empty string through orEmpty and still goes on to decoding.
            if (!publicKeyJson.isSuccessful) {
                return ResponseWrapper(false, 99)
            }

            val base64PublicKey = publicKeyJson.body().orEmpty()
            val publicKey = androidFrameworkClassFactory.decodeBase64(base64PublicKey)

            // The request payload is encrypted with the server's public key before it is sent
            val key = encryptionProvider.sign(json, publicKey)!!

            // If the codec returns null, the !! above throws inside the try and the Throwable
            // handler below turns it into code 99.
            val resp = ssoService.replaceCredential(
                EncryptedReplaceCredentialDTO(key)
            )

            if (resp.isSuccessful) {
                val result = ResponseWrapper(true, null)
                // The current local time is recorded in the account repository only after a
                // successful replace.
                sessionProvider.setLocalDateTime(LocalDateTime.now())
                result
            } else {
                // If the error body is missing or unparsable, the !! below throws inside the try
                // and the Throwable handler gives code 99.
                val resBody = resp.errorBody()?.string()
                val error = gson.fromJson(resBody, ErrorDTO::class.java)!!
                mapErrorToResponse(error)
            }
        } catch (apEx: HttpException) {
            val error = gson.fromJson(
                apEx.response()?.errorBody()?.string(),
                ErrorDTO::class.java
            )!!
            mapErrorToResponse(error)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine is cancelled rather than reporting code
            // 99.
            throw e
        } catch (e: Throwable) {
            ResponseWrapper(false, 99)
        }
    }

    companion object {

        /**
         * Maps the server's errorReason to a code: for example "DEVICE_LOCKED" gives 4, and
         * ACCOUNT_LOCKED, ACCOUNT_RESET_LOCKED and BLOCKED all give 3. Any unlisted or null reason
         * falls to else and gives 99.
         */
        private fun mapErrorToResponse(errorDTO: ErrorDTO): ResponseWrapper {
            val errorReason = errorDTO.errorReason
            return when (errorReason) {
                "INVALID_FORMAT" -> ResponseWrapper(false, 5)
                "DEVICE_LOCKED" -> ResponseWrapper(false, 4)
                "PREVIOUS_PASSWORD" -> ResponseWrapper(false, 1)
                "INVALID_USERNAME_PASSWORD" -> ResponseWrapper(
                    false,
                    2
                )
                "ACCOUNT_LOCKED", "ACCOUNT_RESET_LOCKED", "BLOCKED" -> ResponseWrapper(
                    false,
                    3
                )
                else -> ResponseWrapper(false, 99)
            }
        }
    }
}
