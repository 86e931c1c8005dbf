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

    @Override
    public void onGoClick() {
        logic.onSubmit();
    }

    @Override
    public void onStopClick() {
        logic.view.hideAll();
    }
}
