package app.payments.newpayment;

import android.view.View;

import payments.MakeAPaymentViewLogic;

/**
 * When the amount field loses focus, an amount that is not valid shows its error.
 */
public final class FocusLostListener implements View.OnFocusChangeListener {
    public final MakeAPaymentViewLogic logic;

    public FocusLostListener(MakeAPaymentViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            logic.validateAmount();
        }
    }
}
