package app.remote;

import com.torradex.actioncards.services.model.AACWebsocketClientMessage;

import app.coroutines2.ErrorLogger;

import app.twoway.WebSocketClient;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.torradex.actioncards.services.consumer.MELTEVEXRemoteEvent$refreshToken$1", f = "MELTEVEXRemoteEvent.kt", l = {}, m = "invokeSuspend")
public final class RefreshTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteEventClient event;
    public final String token;

    public RefreshTokenCoroutine(String token, Continuation continuation, RemoteEventClient remoteEventClient) {
        super(2, continuation);
        this.event = remoteEventClient;
        this.token = token;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RemoteEventClient remoteEventClient = this.event;
        return (Continuation<Unit>) (Continuation) new RefreshTokenCoroutine(this.token, completion, remoteEventClient);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RefreshTokenCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ErrorLogger.DefaultErrorReporter.log("", null, 6);
        RemoteEventClient remoteEventClient = this.event;
        if (remoteEventClient.socket != null && remoteEventClient.status != ConnectionState.DISCONNECTED) {
            long lastActivity = remoteEventClient.lastActivityTime;
            // skip re-authentication if already authenticated within the last 30 seconds
            if (lastActivity != 0 && System.currentTimeMillis() - remoteEventClient.lastActivityTime < 30000L && remoteEventClient.status == ConnectionState.AUTHENTICATED) {
                ErrorLogger.DefaultErrorReporter.log("", null, 6);
                return Unit.INSTANCE;
            }
            remoteEventClient.status = ConnectionState.REAUTHENTICATING;
            AACWebsocketClientMessage message = new AACWebsocketClientMessage.Auth(this.token);
            WebSocketClient webSocketClient = remoteEventClient.socket;
            if (webSocketClient != null) {
                String json = message.toJsonString();
                webSocketClient.sendMessage(json == null ? "" : json);
            }
            remoteEventClient.lastActivityTime = System.currentTimeMillis();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
