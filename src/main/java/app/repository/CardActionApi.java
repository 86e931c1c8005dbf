package app.repository;

import app.maybe.ApiResult;

import kotlin.coroutines.Continuation;

public interface CardActionApi {

    /**
     * notificationEnabled is a boxed Boolean, so callers may pass null as well as true or false.
     */
    Object registerStreamForNotification(String pushToken, String userId, java.util.List<String> interestKwds, Boolean notificationEnabled, Continuation<? super ApiResult> continuation);

    Object registerForNotification(String pushToken, String type, String deviceId, Continuation<? super ApiResult> continuation);
}
