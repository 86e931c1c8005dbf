package app.brametec.logic;

import lc.d;

import nc.c_2;
import nc.e_2;

/**
 * Holds the state of attemptSecondFactorAuthentication while it is suspended. The annotation names
 * the source method and line.
 */
@e_2(
   c = "nz.co.belretro.droidbanking.features.brametec.logic.BrameTecWarmupViewModel",
   f = "BrameTecWarmupViewModel.kt",
   l = 236,
   m = "attemptSecondFactorAuthentication"
)
public final class AttemptSecondFactorContinuation extends c_2 {
   public Object result;
   public int label;
   public final BrameTecWarmupViewModel model;
   public BrameTecWarmupViewModel viewModel;

   public AttemptSecondFactorContinuation(BrameTecWarmupViewModel model, d<? super AttemptSecondFactorContinuation> completion) {
      super((d)completion);
      this.model = model;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The result is stored before re-entry so the static method can read the resumed value from
      // this object.
      this.result = result;
      // The sign bit marks this call as a resume of the suspended method
      this.label |= Integer.MIN_VALUE;
      return BrameTecWarmupViewModel.attemptSecondFactorAuthentication(this.model, this);
   }
}
