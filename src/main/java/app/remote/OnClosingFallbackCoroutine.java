package app.remote;

import app.maybe.RemoteEventAction;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.torradex.actioncards.services.consumer.MELTEVEXRemoteEvent$onClosing$2", f = "MELTEVEXRemoteEvent.kt", l = {}, m = "invokeSuspend")
public final class OnClosingFallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteEventClient event;

    public OnClosingFallbackCoroutine(RemoteEventClient remoteEventClient, Continuation<? super OnClosingFallbackCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.event = remoteEventClient;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnClosingFallbackCoroutine(this.event, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OnClosingFallbackCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RemoteEventClient remoteEventClient = this.event;
        if (remoteEventClient.retryCount == 3) {
            remoteEventClient.emitEvent(new RemoteEventAction.CloseEvent(false));
            remoteEventClient.retryCount = 0;
            remoteEventClient.authRetryCount = 0;
        } else {
            remoteEventClient.socket = null;
            RemoteEventClient.sendAuthentication(remoteEventClient);
        }
        return Unit.INSTANCE;
    }
}
