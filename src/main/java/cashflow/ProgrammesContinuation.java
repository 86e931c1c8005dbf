/*
 * Resumable state for a suspending call on CashFlowTargetsViewModel. Its fields keep the locals
 * and the step label across suspension points. invokeSuspend stores the incoming result and
 * re-enters CashFlowTargetsViewModel.fetchBudgets with this same object, so that call can continue
 * from the recorded step.
 */
package cashflow;

import continuations.SuspendContinuation;
import nz.co.belretro.droidbanking.features.activity.models.TargetsDTO;
import suspend.ContinuationBase;
import suspend.ContinuationMetadata;

@ContinuationMetadata(
        f = "CashFlowViewModel.kt",
        l = {381, 399},
        m = "getProgrammesMatchingTargetCode",
        c = "nz.co.belretro.droidbanking.activity.cashflow.logic.CashFlowViewModel"
)
public final class ProgrammesContinuation extends ContinuationBase {
    public Object context;
    public TargetsDTO target;
    public Object programmes;
    // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the step number in the other
    // bits. For example, step 1 becomes 0x80000001.
    public int label;
    public Object suspendResult;
    public final CashFlowTargetsViewModel viewModel;

    // completion is the caller's continuation, which is handed to the base class.
    public ProgrammesContinuation(CashFlowTargetsViewModel viewModel, SuspendContinuation<? super ProgrammesContinuation> completion) {
        super((SuspendContinuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // Mark the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        return CashFlowTargetsViewModel.fetchBudgets(viewModel, this);
    }
}
