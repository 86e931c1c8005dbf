/*
 * Carries out one navigation step of opening a term deposit as a coroutine body that never
 * suspends. invoke makes a new instance through create, keeping the same callbacks object, then
 * runs invokeSuspend on it with Unit. The body rethrows a failure result before its single
 * callback.
 */
package app.termdeposit.ui;

import app.deposits.open.OpenDepositCallbacks;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/** Coroutine block launched from OpenTermDepositActivityKt.Navigation; forwards to {@link OpenDepositCallbacks#onClosed()}. */
@DebugMetadata(c = "nz.co.belretro.droidbanking.accountstermdeposits.openv2.ui.OpenTermDepositActivityKt$Navigation$2$5$1", f = "OpenTermDepositActivity.kt", l = {}, m = "invokeSuspend")
public final class NavActionGStep extends SuspendLambda implements Function2 {

    public final OpenDepositCallbacks navigator;

    public NavActionGStep(OpenDepositCallbacks openDepositCallbacks, Continuation<? super NavActionGStep> continuation) {
        // Arity 2 corresponds to the scope and continuation given to invoke.
        super(2, (Continuation) continuation);
        this.navigator = openDepositCallbacks;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The first argument is not used; the new instance gets the same callbacks object.
        return (Continuation<Unit>) (Continuation) new NavActionGStep(this.navigator, (Continuation<? super NavActionGStep>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Anything other than a CoroutineScope as the first argument throws ClassCastException.
        return ((NavActionGStep) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so the callback runs only on success.
        ResultKt.throwOnFailure(obj);
        this.navigator.onClosed();
        return Unit.INSTANCE;
    }
}
