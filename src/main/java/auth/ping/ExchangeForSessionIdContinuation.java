/*
 * Holds the paused state of PingAuthenticationProvider.exchangeForSessionId so that call can
 * resume. invokeSuspend records the delivered value and re-enters that method with this same
 * object.
 */
package auth.ping;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.login.ping.PingAuthenticationProvider", f = "PingAuthenticationProvider.kt", l = {310}, m = "exchangeForSessionId")
public final class ExchangeForSessionIdContinuation extends ContinuationImpl {
    // Value kept across the suspension point so exchangeForSessionId can read it back after
    // resuming.
    public Object L$0;
    public int label;
    public Object result;
    public final PingAuthenticationProvider this$0;

    public ExchangeForSessionIdContinuation(PingAuthenticationProvider pingAuthenticationProvider, Continuation<? super ExchangeForSessionIdContinuation> continuation) {
        super((Continuation<Object>) continuation);
        this.this$0 = pingAuthenticationProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells exchangeForSessionId it is being resumed, so it reuses this
        // object instead of wrapping the continuation again, and it clears the bit before reading
        // label.
        this.label |= Integer.MIN_VALUE;
        try {
            return this.this$0.exchangeForSessionId(null, this);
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
