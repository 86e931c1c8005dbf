/*
 * A Retrofit suspend endpoint that POSTs push-notification settings as one form-encoded
 * encryptedData field. The caller supplies the headers as a map, and the raw response body is
 * returned for the caller to parse.
 */
package pushnotifications;

import java.util.Map;

import retrofit2.Response;

import okhttp3.ResponseBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface PushSettingsXmlApi {
    @FormUrlEncoded
    @POST("/mib/app/xml/push-notification-settings.htm")
    public abstract Object updatePushSettingsXml(@HeaderMap Map<String, String> headers, @Field("encryptedData") String encryptedData, Continuation<? super Response<ResponseBody>> continuation);
}
