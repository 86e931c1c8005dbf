/*
 * Status-panel action that hides the confirmation loading state and dismisses the confirmation,
 * then also signals finishActivity, all on the credit card payment view model.
 */
package app.factories2;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel;
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet;

public final class ClearStatusListener implements SGConfirmationBottomSheet.StatusPanelParameters.ActionListener {

    public final CreditCardPaymentViewModel viewModel;

    public ClearStatusListener(CreditCardPaymentViewModel creditCardPaymentViewModel) {
        this.viewModel = creditCardPaymentViewModel;
    }

    @Override
    public final void onAction() {
        CreditCardPaymentViewModel viewModel = this.viewModel;
        viewModel.hideConfirmationLoading.setValue(null);
        viewModel.dismissConfirmation.setValue(null);
        // Sent third, after both dismissal signals have been set.
        viewModel.finishActivity.setValue(null);
    }
}
