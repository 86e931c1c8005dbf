package app.accountsummary.actions;

import android.provider.Settings;

import nz.co.belretro.droidbanking.seldetec.zensazo.account.v2.logic.ZensaZoAccountSummaryViewModelV2;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * Turns the dialog's button presses into updates on the view model's event fields.
 */
public final class ZensaZoSummaryDialogListener extends SGMaterialAlertDialogFragment.ActionListener {

  private final ZensaZoAccountSummaryViewModelV2 viewModel;

  /**
   * Creates a listener that forwards the dialog actions to the view model.
   *
   * @param viewModel the view model that receives the dialog actions
   */
  public ZensaZoSummaryDialogListener(ZensaZoAccountSummaryViewModelV2 viewModel) {
    this.viewModel = viewModel;
  }

  // open the date settings
  @Override
  public void onPositive() {
    // Posts an intent for the system date settings screen as a navigation event.
    viewModel.navigationEvent.setValue(viewModel.androidFacade.newActionIntent(
        Settings.ACTION_DATE_SETTINGS));
  }

  // cancel dialog
  @Override
  public void onNegative() {
    // Clears the pending dialog for observers by setting null.
    viewModel.dialogEvent.setValue(null);
  }
}
