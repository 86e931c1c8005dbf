/*
 * Saved state for one suspended run of CashFlowProvider.getTargetHistory. Its fields keep that
 * function's working values, such as the date range, target list, iterator and current target,
 * across suspension points, so the walk over the targets can carry on where it stopped.
 */
package activity.cashflow;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO;

import org.joda.time.LocalDate;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "nz.co.belretro.droidbanking.activity.cashflow.logic.providers.CashFlowProvider", f = "CashFlowProvider.kt", l = 124, m = "getTargetHistory")
public final class TargetHistoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;

  public int labelBits;

  public Context context;

  public LocalDate startDate;

  public LocalDate endDate;

  public Object categoryKey;

  public List targets;

  public Iterator targetIterator;

  public List transactions;

  public TargetDetailsDTO currentTarget;

  public final CashFlowProvider cashFlowProvider;

  public TargetHistoryContinuation(CashFlowProvider cashFlowProvider,
      kotlin.coroutines.Continuation<? super TargetHistoryContinuation> continuation) {
    super((kotlin.coroutines.Continuation) continuation);
    this.cashFlowProvider = cashFlowProvider;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Re-enters getTargetHistory with null arguments and this object, so the saved fields, not the
    // arguments, must carry every value that function needs to resume.
    this.labelBits |= Integer.MIN_VALUE;
    return cashFlowProvider.getTargetHistory(null, null, null, null, this);
  }
}
