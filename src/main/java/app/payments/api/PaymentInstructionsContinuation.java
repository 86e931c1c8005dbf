/*
 * Continuation object for the suspending requestPaymentInstructions call of
 * PaymentInstructionsRequestProvider. When the awaited work resumes, invokeSuspend stores the
 * outcome in result and marks state. It then calls requestPaymentInstructions again, passing
 * itself, so that method can pick up from its saved state. Checked exceptions thrown by the
 * provider pass through unchanged via sneakyThrow.
 */
package app.payments.api;

import app.errors2.NetworkException;
import app.errors2.ValidationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.providers.PaymentInstructionsRequestProvider", f = "PaymentInstructionsRequestProvider.kt", l = 31, m = "requestPaymentInstructions")
public final class PaymentInstructionsContinuation extends ContinuationImpl {
    /**
     * A mutable slot kept apart from the final provider field; invokeSuspend neither reads nor
     * writes it.
     */
    public PaymentInstructionsRequestProvider paymentInstructionsRequestProvider;

    public Object result;

    public int state;

    public final PaymentInstructionsRequestProvider provider;

    public PaymentInstructionsContinuation(
            PaymentInstructionsRequestProvider paymentInstructionsRequestProvider,
            Continuation<? super PaymentInstructionsContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = paymentInstructionsRequestProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ValidationException, NetworkException, NetworkErrorInterceptor.NoInternetConnectionException {
        try {
            this.result = obj;
            // Flag the call as a resumption of this continuation.
            this.state |= Integer.MIN_VALUE;
            return this.provider.requestPaymentInstructions(this);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally. The throw keyword here only satisfies the
            // compiler, and the caught throwable propagates as is, whether checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
