/*
 * Holds the saved state of a suspended CardControlsFetcher.fetchControls call so that the call can
 * resume: result keeps the value it resumes with, and label keeps its progress.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.NetworkErrorInterceptor;

/**
 * Continuation for the suspending {@link CardControlsFetcher#fetchControls} call.
 *
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "nz.co.belretro.droidbanking.features.cardmanagement.common.logic.providers.CardControlsProviderV2", f = "CardControlsProviderV2.kt", l = {18}, m = "requestCardControlsById")
public final class CardControlsByIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public CardControlsFetcher provider;
    public final CardControlsFetcher owner;

    public CardControlsByIdContinuation(
            CardControlsFetcher cardControlsProviderV2Impl,
            kotlin.coroutines.Continuation<? super CardControlsByIdContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.owner = cardControlsProviderV2Impl;
    }

    @Override
    public final Object invokeSuspend(Object $result) throws NetworkErrorInterceptor.NoInternetConnectionException {
        this.result = $result;
        // invokeSuspend stores the resumed value and sets the top bit of label
        // (Integer.MIN_VALUE). It then re-enters owner.fetchControls with a null id and this same
        // continuation.
        this.label |= -2147483648;
        return this.owner.fetchControls((String)null, this);
    }
}
