/*
 * Holds the screen logic from construction and forwards each tap on its view to that logic. The
 * tapped view is not used.
 */
package app.payments.newpayment;

import android.view.View;

import payments.MakeAPaymentViewLogic;

/**
 * Opens the payment frequency picker (request code 127).
 */
public final class FrequenciesClickListener implements View.OnClickListener {
    public final MakeAPaymentViewLogic logic;

    public FrequenciesClickListener(MakeAPaymentViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onClick(View view) {
        logic.showFrequencies();
    }
}
