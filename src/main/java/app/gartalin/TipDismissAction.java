/*
 * Handles the category comparison tip's actions. The primary action fires the notification
 * visibility event, clears the top-five-selected flag in the view state and stores false under the
 * tip's should-display preference. Dismissing does nothing.
 */
package app.gartalin;

import nz.co.belretro.droidbanking.features.sharedpreferences.logic.PersonalSharedPreferenceKey;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;

public final class TipDismissAction implements SGNotificationActionModel.ActionListener {

  public final GartaLinViewModel viewModel;

  public TipDismissAction(GartaLinViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void onPrimary() {
    viewModel.notificationVisibilityEvent.setValue(null);
    viewModel.viewState.getTopFiveSelected().set(false);
    viewModel.sharedPreferencesProvider
        .setBoolean(PersonalSharedPreferenceKey.MAESTRO_CATEGORY_COMPARISON_TIP_SHOULD_DISPLAY, false);
  }

  @Override
  public void onDismiss() {
    // empty
  }
}
