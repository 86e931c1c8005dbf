/*
 * Coroutine frame that lets attemptSecondFactorAuthentication suspend and resume. It keeps the
 * resume result, the state label and the view model. On resume, invokeSuspend records the result
 * and re-enters the static method with this same frame, so the method continues from its saved
 * label.
 */
package app.brametec.logic;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "nz.co.belretro.droidbanking.features.brametec.logic.BrameTecWarmupViewModel",
   f = "BrameTecWarmupViewModel.kt",
   l = 236,
   m = "attemptSecondFactorAuthentication"
)
public final class AttemptSecondFactorContinuation extends ContinuationImpl {
   /**
    * Value or failure delivered when the coroutine resumes, read by the method after re-entry.
    */
   public Object result;
   /**
    * State index of the suspension point to continue from. invokeSuspend also ORs in the resume
    * marker.
    */
   public int label;
   public final BrameTecWarmupViewModel model;
   public BrameTecWarmupViewModel viewModel;

   public AttemptSecondFactorContinuation(BrameTecWarmupViewModel model, Continuation<? super AttemptSecondFactorContinuation> completion) {
      super((Continuation)completion);
      this.model = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return BrameTecWarmupViewModel.attemptSecondFactorAuthentication(this.model, this);
   }
}
