package app.remote;

import com.torradex.actioncards.analytics.model.AnalyticsEventList;
import com.torradex.actioncards.feed.data.model.CardResponseFormat;
import com.torradex.actioncards.services.model.NotificationRegistrationPayload;
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayload;
import com.torradex.actioncards.services.model.StreamContainerNotificationRegistrationPayloadWithNotificationEnabled;

import app.maybe.ApiResult;

import java.io.InputStream;

import kotlin.coroutines.Continuation;

public interface RemoteService {
    Object fetchFeed(
            String appId,
            String customUserId,
            String filters,
            String etag,
            String sdkVersion,
            String feedId,
            Continuation<? super ApiResult> continuation);

    Object fetchTheme(
            String appId,
            String streamContainerId,
            String etag,
            String instanceId,
            Continuation<? super ApiResult> continuation);

    Object submitCardResponse(
            String customUserId,
            String eventId,
            CardResponseFormat payload,
            String instanceId,
            String feedId,
            Continuation<? super ApiResult> continuation);

    Object registerNotifications(
            String fcmToken,
            String customUserId,
            String deviceId,
            NotificationRegistrationPayload payload,
            Continuation<? super ApiResult> continuation);

    Object registerStreamContainers(
            String customUserId,
            String deviceId,
            String instanceId,
            StreamContainerNotificationRegistrationPayload payload,
            Continuation<? super ApiResult> continuation);
    Object registerStreamContainersWithNotifications(
            String customUserId,
            String deviceId,
            String instanceId,
            StreamContainerNotificationRegistrationPayloadWithNotificationEnabled payload,
            Continuation<? super ApiResult> continuation);
    Object sendAnalyticsBatch(
            String sdkVersion,
            String feedId,
            AnalyticsEventList payload,
            Continuation<? super ApiResult> continuation);
    Object sendAnalyticsEvents(
            String sdkVersion,
            String feedId,
            AnalyticsEventList payload,
            Continuation<? super ApiResult> continuation);
    Object downloadStream(String url, Continuation<? super InputStream> continuation);
    Object dismissCard(
            String appId,
            String authorization,
            String cardInstanceId,
            String streamContainerId,
            String instanceId,
            Continuation<? super ApiResult> continuation);
    Object snoozeCard(
            String appId,
            String authorization,
            String cardInstanceId,
            String interval,
            String streamContainerId,
            String instanceId,
            Continuation<? super ApiResult> continuation);

}
