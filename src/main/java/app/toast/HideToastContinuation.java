/*
 * Coroutine body that dismisses a toast action view when started; HideToastTask launches it.
 * create binds a fresh instance to the same view, invoke creates and starts it, and invokeSuspend
 * does the work in one pass without suspending.
 */
package app.toast;

import com.torradex.actioncards.feed.ui.views.AACToastActionView;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.torradex.actioncards.feed.ui.views.AACToastActionView$createTimerTask$1$1",
        f = "AACToastActionView.kt",
        l = {},
        m = "invokeSuspend")
public final class HideToastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AACToastActionView view;

    public HideToastContinuation(AACToastActionView view,
                                 Continuation<? super HideToastContinuation> continuation) {

        // Arity 2 matches the Function2 shape of a coroutine block taking a scope and a
        // continuation.
        super(2, (Continuation) continuation);
        this.view = view;
    }

    @Override
    public final Continuation<Unit> create(
            Object value,
            Continuation<?> continuation) {

        // The value argument is not stored; every copy shares the view, so dismissing through any
        // copy acts on the same view.
        return (Continuation) new HideToastContinuation(view, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope,
                               Object continuation) {

        // invoke builds a new instance through create and starts it with Unit.INSTANCE as the resumed
        // value.
        return ((HideToastContinuation) (Object) create(
                (CoroutineScope) coroutineScope,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the resumed value carries a failure, so dismiss only runs after a successful
        // start.
        ResultKt.throwOnFailure(result);
        int ignored = AACToastActionView.DEFAULT_FLAGS;

        view.dismiss();

        // Returning Unit rather than the suspended marker completes the coroutine at once.
        return Unit.INSTANCE;
    }
}
