/*
 * Confirmation-panel action for credit card payment. When fired, it signals the view model to hide
 * the confirmation loading state and then dismiss the confirmation.
 */
package app.factories2;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet;

public final class ClearSelectionListener implements SGConfirmationBottomSheet.ConfirmationPanelParameters.ActionListener {

    public final CreditCardPaymentViewModel viewModel;

    public ClearSelectionListener(CreditCardPaymentViewModel creditCardPaymentViewModel) {
        this.viewModel = creditCardPaymentViewModel;
    }

    @Override
    public final void onAction() {
        CreditCardPaymentViewModel viewModel = this.viewModel;
        // The value set is null, so each of these fields acts as a signal with no payload.
        viewModel.hideConfirmationLoading.setValue(null);
        viewModel.dismissConfirmation.setValue(null);
    }
}
