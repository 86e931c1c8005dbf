/*
 * Declares a Retrofit form-encoded POST that sends three identifying fields and hands the raw
 * response body back to a Kotlin coroutine caller.
 */
package app.balances2;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Defines the request that fetches the instant balances.
 */
public interface AlvoLixApi {
    /**
     * Being a suspend function seen from Java, it takes the Continuation last and returns Object.
     */
    @FormUrlEncoded
    @POST("/mib/app/xml/alvoLix.htm")
    Object fetchAlvoLix(@Field("fastAccessId") String fastAccessId, @Field("melvaVoSerialNumber") String melvaVoSerialNumber, @Field("sfaType") String sfaType, Continuation<? super Response<ResponseBody>> continuation);
}
