/*
 * Continuation for the suspending updatePaymentInstruction of PaymentDetailsBaseViewLogic. It
 * keeps the coroutine's label, last result and a saved logic between suspension points. On resume,
 * invokeSuspend stores the result, flags the label and calls the static updatePaymentInstruction
 * again with this continuation.
 */
package paymentdetails;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic;

@DebugMetadata(
    c = "nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic",
    f = "PaymentDetailsBaseViewLogic.kt",
    l = 495,
    m = "updatePaymentInstruction")
public final class UpdatePaymentInstructionContinuation extends ContinuationImpl {
    public PaymentDetailsBaseViewLogic savedLogic;
    public Object result;
    public int label;

    public final PaymentDetailsBaseViewLogic logic;

    public UpdatePaymentInstructionContinuation(PaymentDetailsBaseViewLogic logic, Continuation<? super UpdatePaymentInstructionContinuation> completion) {
        super((Continuation) completion);
        this.logic = logic;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        result = $result;
        // Setting the sign bit of label marks the call as a resume of this continuation, so it is
        // reused rather than replaced.
        label |= Integer.MIN_VALUE;
        return PaymentDetailsBaseViewLogic.updatePaymentInstruction(logic, null, this);
    }
}
