/*
 * Coroutine body that sends one analytics event through the remote event client. It converts the
 * AnalyticsEvent into the API form and wraps it in a websocket message. While the client is not
 * AUTHENTICATED, it appends the message JSON to analyticsQueue; otherwise it sends the JSON over
 * the socket. create and invoke follow the Kotlin suspend-lambda contract, so each run uses a
 * fresh instance carrying the same event and owner.
 */
package app.remote;

import com.torradex.actioncards.analytics.model.AnalyticEventForApi;
import com.torradex.actioncards.analytics.model.AnalyticsEvent;
import com.torradex.actioncards.services.model.AACWebSocketClientAnalyticsBody;
import com.torradex.actioncards.services.model.AACWebsocketClientMessage;

import app.coroutines2.ErrorLogger;
import app.twoway.WebSocketClient;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.torradex.actioncards.services.consumer.MELTEVEXRemoteEvent$sendAnalytics$1", f = "MELTEVEXRemoteEvent.kt", l = {}, m = "invokeSuspend")
public final class SendAnalyticsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsEvent event;
    public final RemoteEventClient owner;

    public SendAnalyticsContinuation(AnalyticsEvent analyticsEvent, RemoteEventClient remoteEventClient, Continuation continuation) {
        super(2, continuation);
        this.event = analyticsEvent;
        this.owner = remoteEventClient;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SendAnalyticsContinuation(this.event, this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SendAnalyticsContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any message is built.
        ResultKt.throwOnFailure(result);
        ErrorLogger.DefaultErrorReporter.log("\u2666\ufe0f\u2666\ufe0f\u2666\ufe0f\ufe0f\ufe0f TwoWay sending analytics over websocket", null, 6);
        AnalyticsEvent analyticsEvent = this.event;
        // Wraps the single converted event in a one-element list.
        AACWebSocketClientAnalyticsBody aACWebSocketClientAnalyticsBody = new AACWebSocketClientAnalyticsBody(java.util.Collections.singletonList(new AnalyticEventForApi(analyticsEvent.eventName, analyticsEvent.userId, analyticsEvent.properties, analyticsEvent.streamContext, analyticsEvent.cardContext, analyticsEvent.eventContext, analyticsEvent.hostContext, analyticsEvent.sdkContext, analyticsEvent.identifier, analyticsEvent.timestamp)));
        AACWebsocketClientMessage websocketAnalyticEvent = new AACWebsocketClientMessage.WebsocketAnalyticEvent(aACWebSocketClientAnalyticsBody);
        RemoteEventClient remoteEventClient = this.owner;
        // Until the socket is authenticated, messages are queued instead of sent
        if (remoteEventClient.status != ConnectionState.AUTHENTICATED) {
            ArrayList arrayList = remoteEventClient.analyticsQueue;
            String jsonString = websocketAnalyticEvent.toJsonString();
            // A null JSON result is stored as an empty entry rather than skipped, so the queue
            // still gains one element per event.
            if (jsonString == null) {
                jsonString = "";
            }
            return arrayList.add(jsonString);
        }
        WebSocketClient webSocketClient = remoteEventClient.socket;
        // When the client is authenticated but has no socket, the event is neither queued nor
        // sent, and null is returned.
        if (webSocketClient == null) {
            return null;
        }
        String jsonString = websocketAnalyticEvent.toJsonString();
        if (jsonString == null) {
            jsonString = "";
        }
        webSocketClient.sendMessage(jsonString);
        return Unit.INSTANCE;
    }
}
