/*
 * Continuation for the suspending getPaymentsList call of PaymentsListServiceProvider. On
 * resumption, invokeSuspend records the result and sets the state flag. It then re-enters
 * getPaymentsList with itself, so the provider continues from where it suspended.
 */
package app.payments.delete;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nz.co.belretro.droidbanking.features.payment.logic.providers.PaymentsListServiceProvider", f = "PaymentsListServiceProvider.kt", l = 20, m = "getPaymentsList")
public final class PaymentsListContinuation extends ContinuationImpl {
    /**
     * This class never assigns this field; the instance it resumes is held in the final provider
     * field.
     */
    public PaymentsListServiceProvider paymentsList;

    public Object result;

    public int state;

    public final PaymentsListServiceProvider provider;

    public PaymentsListContinuation(
            PaymentsListServiceProvider paymentsListServiceProvider,
            Continuation<? super PaymentsListContinuation> continuation) {
        super((Continuation) continuation);
        this.provider = paymentsListServiceProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption of this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.provider.getPaymentsList(this);
    }
}
