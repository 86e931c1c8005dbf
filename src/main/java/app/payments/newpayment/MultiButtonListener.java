package app.payments.newpayment;

import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;
import payments.MakeAPaymentViewLogic;

/**
 * The pay button asks to confirm the payment; the other button closes the screen.
 */
public final class MultiButtonListener implements SGCellMultiButtonModel.Callback {
    public final MakeAPaymentViewLogic logic;

    public MultiButtonListener(MakeAPaymentViewLogic logic) {
        this.logic = logic;
    }

    /** The button showing secondaryText. */
    @Override
    public void onSecondaryButtonClick() {
        logic.view.hideAll();
    }

    /** The pay button (primaryText). */
    @Override
    public void onPrimaryButtonClick() {
        logic.onSubmit();
    }
}
