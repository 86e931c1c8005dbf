/*
 * Holds the suspension state for PayeeSearchViewModel's requestPayees coroutine. When the awaited
 * work finishes, invokeSuspend records the outcome in this object and calls
 * PayeeSearchViewModel.loadCompanies again with itself, so that function can resume where it
 * stopped.
 */
package app.payees.search;

import payeeservice.PayeeServiceException;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkRequest2;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "nz.co.belretro.droidbanking.payees.search.logic.PayeeSearchViewModel",
        f = "PayeeSearchViewModel.kt",
        l = {171, 175},
        m = "requestPayees")
public final class RequestPayeesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedState;

    // Set by invokeSuspend to the value delivered on resumption, for loadCompanies to read.
    public Object suspendResult;

    public int labelBits;
    
    public final PayeeSearchViewModel viewModel;
    
    public RequestPayeesContinuation(PayeeSearchViewModel viewModel, kotlin.coroutines.Continuation<? super RequestPayeesContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws PayeeServiceException, NetworkRequest2.NetworkRequestException {
        this.suspendResult = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.labelBits |= Integer.MIN_VALUE;
        // Returns either loadCompanies' result or the suspension marker if it suspends again; the
        // value goes straight back to the coroutine machinery.
        Object load = PayeeSearchViewModel.loadCompanies(viewModel, this);
        return load;
    }
}
