/*
 * Declares the Retrofit endpoints for secure messages under api/alrolia: list, fetch, create,
 * reply, delete and unread count. Each takes a kotlin Continuation as its last parameter, so
 * Retrofit treats it as a suspending call.
 */
package alrolia.api;

import java.util.List;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.contact.alrolia.common.providers.CreateSecureMessageDto;
import nz.co.belretro.droidbanking.contact.alrolia.common.providers.CreateSecureMessageResponseDto;
import nz.co.belretro.droidbanking.contact.alrolia.common.providers.ReplySecureMessageDto;
import nz.co.belretro.droidbanking.contact.alrolia.common.providers.SecureMessageDto;
import nz.co.belretro.droidbanking.contact.alrolia.common.providers.AlroLiaUnreadCountDto;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AlroLiaApi {
    @GET("api/alrolia")
    Object getAlroLia(Continuation<? super List<SecureMessageDto>> continuation);

    @GET("api/alrolia/{messageId}")
    Object getSecureMessage(@Path("messageId") int messageId, @Query("updateStatus") boolean updateStatus, Continuation<? super SecureMessageDto> continuation);

    @POST("api/alrolia")
    Object createSecureMessage(@Body CreateSecureMessageDto createSecureMessageDto, Continuation<? super CreateSecureMessageResponseDto> continuation);

    /**
     * Shares the POST path with createSecureMessage and differs only in body type and result; the
     * bare Response lets callers check the HTTP status since there is no body to decode.
     */
    @POST("api/alrolia")
    Object replySecureMessage(@Body ReplySecureMessageDto replySecureMessageDto, Continuation<? super Response<Void>> continuation);

    @GET("api/alrolia/count")
    Object getUnreadCount(Continuation<? super AlroLiaUnreadCountDto> continuation);

    /**
     * Returning a Response means a non-2xx status comes back as an unsuccessful Response instead
     * of an exception.
     */
    @DELETE("api/alrolia/{messageId}")
    Object deleteSecureMessage(@Path("messageId") int messageId, Continuation<? super Response<Void>> continuation);
}
