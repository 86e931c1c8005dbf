/*
 * Reads the toggle's checked value and writes back its opposite.
 */
package app.payments.newpayment;

import android.view.View;

import payments.MakeAPaymentViewLogic;

/**
 * A tap on the save-payee toggle flips it.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final MakeAPaymentViewLogic logic;

    public ResetClickListener(MakeAPaymentViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onClick(View view) {
        // A true value becomes false and a false one becomes true. Because the value always
        // changes, the set always notifies the binding's observers.
        logic.bindings.saveToggle.checked.set(!logic.bindings.saveToggle.checked.get());
    }
}
