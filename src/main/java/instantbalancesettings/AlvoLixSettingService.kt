package instantbalancesettings

import app.network.ApiResponse
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Saves which accounts show instant balances on this device (the mib xml query beside
 * alvoLix.htm). The answer is a plist, with GeneralErrors when the save failed.
 */
interface AlvoLixSettingService {
    /** selection: the chosen accounts' ids joined by "|", empty for none; token: the session token. */
    @FormUrlEncoded
    @POST("/mib/app/xml/alvoLixSettings.htm")
    suspend fun updateSettings(@Field("accounts") selection: String, @Field("token") token: String?): ApiResponse<ResponseBody>
}
