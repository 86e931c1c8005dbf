/*
 * Kotlin continuation that holds the suspended state of
 * TargetFinishedViewModel.applyUnderTargetState and resumes it. invokeSuspend stores the resumed
 * value in result, marks label, then calls back into that function with this continuation. The
 * other arguments are left null, so the function runs on the saved state.
 */
package app.settarget;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
    f = "TargetFinishedViewModel.kt",
    l = {246},
    m = "viewCreatedSetTargetNotMetBinding",
    c = "nz.co.belretro.droidbanking.activity.renrorix.logic.TargetFinishedViewModel")
public final class ViewCreatedSetTargetNotMetContinuation extends ContinuationImpl {

  public final TargetFinishedViewModel viewModel;
  public Object data;
  public Object result;
  public int label;
  public BigDecimal amount;

  public ViewCreatedSetTargetNotMetContinuation(
      TargetFinishedViewModel viewModel,
      Continuation<? super ViewCreatedSetTargetNotMetContinuation> continuation) {

    super((Continuation) continuation);

    this.viewModel = viewModel;
  }

  @Override
  public Object invokeSuspend(Object data) {
    this.result = data;
    // Setting the sign bit of label follows the Kotlin coroutine convention for marking a
    // resumption, so the called function reuses this object instead of creating a new one.
    this.label |= (int) 0x80000000L;
    return TargetFinishedViewModel.applyUnderTargetState(
        viewModel,
        null,
        null,
        null,
        null,
        null,
        this);
  }
}
