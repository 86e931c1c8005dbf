/*
 * Stores the suspended state of InsurancesRepository's quotes call so fetchQuotes can resume with
 * this object: result holds the value delivered on resumption, and label the current step.
 */
package app.insurance.continuation;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.insurances.repository.InsurancesRepository;

@DebugMetadata(c = "nz.co.belretro.droidbanking.insurances.repository.InsurancesRepository", f = "InsurancesRepository.kt", l = 83, m = "quotesCall")
public final class QuotesCallContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final InsurancesRepository this$0;

    public QuotesCallContinuation(InsurancesRepository insurancesRepository, Continuation<? super QuotesCallContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = insurancesRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets just the sign bit and keeps the step number in the lower
        // bits intact.
        this.label |= Integer.MIN_VALUE;
        return InsurancesRepository.fetchQuotes(this.this$0, this);
    }
}
