package app.remote;

import app.maybe.RemoteEventAction;

import kotlin.Unit;

import kotlin.ResultKt;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.torradex.actioncards.services.consumer.MELTEVEXRemoteEvent$onClosing$1", f = "MELTEVEXRemoteEvent.kt", l = {}, m = "invokeSuspend")
public final class OnClosingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteEventClient event;

    public OnClosingCoroutine(RemoteEventClient remoteEventClient, Continuation<? super OnClosingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.event = remoteEventClient;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnClosingCoroutine(this.event, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OnClosingCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RemoteEventAction.CloseEvent closeEvent = new RemoteEventAction.CloseEvent(false);
        this.event.emitEvent(closeEvent);
        return Unit.INSTANCE;
    }
}
