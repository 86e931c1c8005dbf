/*
 * Runs the coroutine body that checks a response for a system-unavailable message from
 * MIBAuthenticationProvider. It reads the whole body as text. When s_2.z returns true for that
 * text and the native-system-unavailable start marker, it hands the text to
 * MIBAuthenticationProvider.throwIfSystemUnavailable; it then completes with Unit.
 */
package auth.ping;

import app.results.s_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.ResponseBody;

@DebugMetadata(c = "nz.co.belretro.droidbanking.login.ping.MIBAuthenticationProvider$parseNativeErrorFromResponse$2", f = "MIBAuthenticationProvider.kt", l = {}, m = "invokeSuspend")
public final class NativeErrorParseContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Body captured when the lambda is created; it may be null, in which case no check is made.
    public final ResponseBody $responseBody;
    public final MIBAuthenticationProvider this$0;

    public NativeErrorParseContinuation(Continuation continuation, MIBAuthenticationProvider mibAuthenticationProvider, ResponseBody responseBody) {
        super(2, continuation);
        this.$responseBody = responseBody;
        this.this$0 = mibAuthenticationProvider;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create() returns a fresh instance bound to the same provider and body, so every run
        // starts from its own state.
        return (Continuation<Unit>) (Continuation) new NativeErrorParseContinuation(continuation, this.this$0, this.$responseBody);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((NativeErrorParseContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            String string;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows the failure if this coroutine is resumed with one, instead of running the
            // check.
            ResultKt.throwOnFailure(obj);
            ResponseBody responseBody = this.$responseBody;
            if (responseBody != null) {
                // string() reads the remaining body into memory and consumes it, so the same
                // ResponseBody cannot be read again afterwards; an IOException here propagates
                // through sneakyThrow.
                string = responseBody.string();
            } else {
                string = null;
            }
            if (string != null && s_2.z(string, ":native-system-unavailable-message-start:", false)) {
                MIBAuthenticationProvider.throwIfSystemUnavailable(this.this$0, string);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
