package app.logon.logout

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

/**
 * Ends the customer's internet banking session on the bank's server (mibUrl), the session that
 * auth.ping.SessionExchangeApi creates.
 */
interface LogoutService {
    @DELETE("/mib/api/v1/mobileinternetbankingsessions/{token}")
    suspend fun logout(@Path("token") token: String?): Response<Void>
}
