/*
 * Carries the suspended state of ApplyNowCategoriesViewModel.populateDraft. The fields hold values
 * that must survive a suspension, label tracks where to resume, and invokeSuspend re-enters
 * populateDraft with this same object when the awaited call completes.
 */
package apply.applynow.factories;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel;

@DebugMetadata(
        c = "nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel",
        f = "ApplyNowCategoriesViewModel.kt",
        l = {258, 265},
        m = "populateDraft"
)
public final class PopulateDraftContinuation extends ContinuationImpl {
    // populateDraft writes values here before it suspends and reads them back after resuming.
    public Object firstLocal;
    public Object offers;
    public Object draft;
    public Object suspendResult;
    public int label;
    public final ApplyNowCategoriesViewModel viewModel;

    public PopulateDraftContinuation(
            ApplyNowCategoriesViewModel viewModel,
            Continuation<? super PopulateDraftContinuation> completion
    ) {
        // completion is the caller's continuation, which receives populateDraft's final result or
        // exception.
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // Marks the state machine as being resumed
        label |= Integer.MIN_VALUE;
        // Returns populateDraft's value, which is either its result or the coroutine-suspended
        // marker if it suspends again.
        return ApplyNowCategoriesViewModel.populateDraft(viewModel, this);
    }
}
