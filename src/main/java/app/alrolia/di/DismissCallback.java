/*
 * Positive-button listener that starts a secure-message delete through the view model. It shares
 * the view model's fetchStarted flag, so later taps, or any other code that set the flag, skip the
 * action.
 */
package app.alrolia.di;

import nz.co.belretro.droidbanking.contact.alrolia.details.logic.SecureMessageDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class DismissCallback extends SGMaterialAlertDialogFragment.ActionListener {
   public final SecureMessageDetailsViewModel viewModel;

   public DismissCallback(SecureMessageDetailsViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }

   @Override
   public final void onPositive() {
      SecureMessageDetailsViewModel viewModel = this.viewModel;
      DeleteSecureMessageLambda action = new DeleteSecureMessageLambda(viewModel);
      // Runs the action only once, even if the dialog fires again
      if (!viewModel.getFetchStarted()) {
         // The flag is set before the action runs, so a repeat call made while the action is still
         // running already sees true.
         viewModel.setFetchStarted(true);
         action.invoke();
      }
   }
}
