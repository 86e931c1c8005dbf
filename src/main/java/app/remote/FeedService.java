package app.remote;

import com.torradex.actioncards.analytics.model.AnalyticsEventListForApi;
import com.torradex.actioncards.analytics.model.CustomEventListForApi;
import com.torradex.actioncards.feed.data.model.CardFeed;
import com.torradex.actioncards.feed.data.model.CardResponseFormat;
import com.torradex.actioncards.feed.data.model.ThemePayload;
import com.torradex.actioncards.feed.repositories.DismissRequestBody;
import com.torradex.actioncards.feed.repositories.OkResponse;
import com.torradex.actioncards.feed.repositories.SnoozeRequestBody;
import com.torradex.actioncards.services.model.NotificationRegistrationPayload;
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayload;
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayloadWithNotificationEnabled;

import kotlin.Unit;

import app.network.ApiResponse;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * HTTP service interface for the card feed API.
 */
public interface FeedService {

    @GET("/{id}/feed/{feed_id}")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object getFeed(
            @Header("X-Atomic-SDK-API-Key") String appID,
            @Header("X-Atomic-SDK-Version") String version,
            @Header("X-Atomic-SDK-Device") String device,
            @Header("X-Atomic-SDK-Timezone") String timezone,
            @Header("Authorization") String customUserID,
            @Header("If-None-Match") String etag,
            @Header("X-Atomic-SDK-Instance-ID") String instanceID,
            @Path("id") String appId,
            @Path("feed_id") String feedId,
            @Query("filters") String filters,
            Continuation<? super ApiResponse<CardFeed>> continuation
    );
    @POST("/{id}/response")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object submitResponse(
            @Header("X-Atomic-SDK-API-Key") String appID,
            @Header("X-Atomic-SDK-Version") String version,
            @Header("X-Atomic-SDK-Device") String device,
            @Header("X-Atomic-SDK-Timezone") String timezone,
            @Header("Authorization") String customUserID,
            @Header("X-Atomic-SDK-Instance-ID") String instanceID,
            @Path("id") String appId,
            @Body CardResponseFormat responseBody,
            Continuation<? super ApiResponse<OkResponse>> continuation
    );

    @GET("/{id}/theme/{feed_id}")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object getTheme(
            @Header("X-Atomic-SDK-API-Key") String appID,
            @Header("X-Atomic-SDK-Version") String version,
            @Header("X-Atomic-SDK-Device") String device,
            @Header("X-Atomic-SDK-Timezone") String timezone,
            @Header("If-None-Match") String etag,
            @Header("X-Atomic-SDK-Instance-ID") String instanceID,
            @Path("id") String appId,
            @Path("feed_id") String feedId,
            Continuation<? super ApiResponse<ThemePayload>> continuation
    );
    @POST("/{id}/dismiss")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object dismissCard(
            @Header("X-Atomic-SDK-API-Key") String appId,
            @Header("X-Atomic-SDK-Version") String sdkSource,
            @Header("X-Atomic-SDK-Device") String sdkVersion,
            @Header("X-Atomic-SDK-Timezone") String userId,
            @Header("Authorization") String cardInstanceId,
            @Header("X-Atomic-SDK-Instance-ID") String streamContainerId,
            @Path("id") String requestId,
            @Body DismissRequestBody body,
            Continuation<? super ApiResponse<OkResponse>> continuation
    );
    @POST("/{id}/snooze")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object snoozeCard(
            @Header("X-Atomic-SDK-API-Key") String appId,
            @Header("X-Atomic-SDK-Version") String sdkSource,
            @Header("X-Atomic-SDK-Device") String sdkVersion,
            @Header("X-Atomic-SDK-Timezone") String userId,
            @Header("Authorization") String cardInstanceId,
            @Header("X-Atomic-SDK-Instance-ID") String streamContainerId,
            @Path("id") String requestId,
            @Body SnoozeRequestBody body,
            Continuation<? super ApiResponse<OkResponse>> continuation
    );
    @PUT("/{id}/analytics")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object sendAnalyticsEvents(
            @Header("X-Atomic-SDK-API-Key") String appID,
            @Header("X-Atomic-SDK-Version") String version,
            @Header("X-Atomic-SDK-Device") String device,
            @Header("X-Atomic-SDK-Timezone") String timezone,
            @Header("X-Atomic-SDK-Instance-ID") String instanceID,
            @Header("X-Atomic-SDK-Client-App-Version") String clientVersion,
            @Path("id") String appId,
            @Body AnalyticsEventListForApi body,
            Continuation<? super ApiResponse<Unit>> continuation
    );
    @PUT("/{id}/analytics")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object sendCustomEvents(
            @Header("X-Atomic-SDK-API-Key") String appID,
            @Header("X-Atomic-SDK-Version") String version,
            @Header("X-Atomic-SDK-Device") String device,
            @Header("X-Atomic-SDK-Timezone") String timezone,
            @Header("X-Atomic-SDK-Instance-ID") String instanceID,
            @Header("X-Atomic-SDK-Client-App-Version") String clientVersion,
            @Path("id") String appId,
            @Body CustomEventListForApi body,
            Continuation<? super ApiResponse<Unit>> continuation
    );
    @PUT("/{id}/register")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object register(
            @Header("X-Atomic-SDK-API-Key") String appID,
            @Header("X-Atomic-SDK-Version") String version,
            @Header("X-Atomic-SDK-Device") String device,
            @Header("X-Atomic-SDK-Timezone") String timezone,
            @Header("Authorization") String customUserID,
            @Header("X-Atomic-SDK-Instance-ID") String instanceID,
            @Path("id") String appId,
            @Body NotificationRegistrationPayload body,
            Continuation<? super ApiResponse<OkResponse>> continuation
    );
    @PUT("/{id}/register-containers")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object registerContainers(
            @Header("X-Atomic-SDK-API-Key") String appID,
            @Header("X-Atomic-SDK-Version") String version,
            @Header("X-Atomic-SDK-Device") String device,
            @Header("X-Atomic-SDK-Timezone") String timezone,
            @Header("Authorization") String customUserID,
            @Header("X-Atomic-SDK-Instance-ID") String instanceID,
            @Path("id") String appId,
            @Body StreamContainerNotificationRegistrationPayload body,
            Continuation<? super ApiResponse<OkResponse>> continuation
    );
    @PUT("/{id}/register-containers")
    @Headers({"Content-Type: application/json",
            "X-Atomic-SDK-Platform: Android",
            "Accept: application/json"})
    Object registerContainersWithNotifications(
            @Header("X-Atomic-SDK-API-Key") String appID,
            @Header("X-Atomic-SDK-Version") String version,
            @Header("X-Atomic-SDK-Device") String device,
            @Header("X-Atomic-SDK-Timezone") String timezone,
            @Header("Authorization") String customUserID,
            @Header("X-Atomic-SDK-Instance-ID") String instanceID,
            @Path("id") String appId,
            @Body StreamContainerNotificationRegistrationPayloadWithNotificationEnabled body,
            Continuation<? super ApiResponse<OkResponse>> continuation
    );
    @GET
    Object downloadFile(
            @Url String url,
            Continuation<? super ResponseBody> continuation
    );
}
