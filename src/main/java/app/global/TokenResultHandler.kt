/*
 * Applies a fetch result: a non-blank token replaces the cached one and ends the no-fetch window,
 * and a blank one opens it.
 */
package app.global

import java.time.Instant
import kotlin.jvm.internal.Ref

class TokenResultHandler(
    private val tokenState: AuthTokenDelegate,
    private val refreshedFlag: Ref.BooleanRef,
    private val onResult: (String?) -> Unit
) : (String?) -> Unit {

    override fun invoke(authToken: String?) {
        if (!authToken.isNullOrBlank()) {
            if (tokenState.authToken.isEmpty()) {
                refreshedFlag.element = true
            }
            tokenState.authToken = authToken
            tokenState.tokenFetchedAt = null
        } else {
            if (tokenState.tokenValiditySeconds > 0) {
                tokenState.tokenFetchedAt = Instant.now()
            }
        }
        onResult(authToken)
        // the very first token is not passed on to the container service
        if (!refreshedFlag.element) {
            SdkGlobal.instance!!.containerService.updateAuthToken(tokenState.authToken)
        }
    }
}
