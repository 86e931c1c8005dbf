/*
 * Drives a ReinvestControllerViewModel from a progress-stepper footer's back and next buttons,
 * while the stepIndex and steps observables go to the base listener. Back shows the previous step,
 * or posts a PayloadAdapter event on the first step; next always posts an ErrorAdapter event.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.norlelor.logic;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperFooterModel;

import app.termdeposit.ReinvestControllerViewModel;
import app.termdeposit.ErrorAdapter;
import app.termdeposit.PayloadAdapter;

public final class ReinvestNavigationListener extends SGCellProgressStepperFooterModel.ButtonClickListener {
   public final ReinvestControllerViewModel viewModel;

   public ReinvestNavigationListener(ReinvestControllerViewModel viewModel, ObservableInt stepIndex, ObservableArrayList steps) {
      super(stepIndex, steps);
      this.viewModel = viewModel;
   }

   @Override
   public final void onBackClick() {
      ReinvestControllerViewModel model = this.viewModel;
      // Steps count from 1 here: at step 3, back shows step 2, and at step 1 there is no earlier
      // step, so an event goes to the view model's bus instead.
      int currentStep = model.getCurrentStep();
      if(currentStep == 1) {
         model.getEventBus().post(new PayloadAdapter());
      } else {
         model.showStep(currentStep - 1);
      }
   }

   @Override
   public final void onNextClick() {
      this.viewModel.getEventBus().post(new ErrorAdapter());
   }
}
