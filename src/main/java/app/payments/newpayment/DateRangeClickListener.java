/*
 * Keeps the screen logic it is given and passes every tap to it, ignoring which view was tapped.
 */
package app.payments.newpayment;

import android.view.View;

import payments.MakeAPaymentViewLogic;

/**
 * Opens the payment date picker.
 */
public final class DateRangeClickListener implements View.OnClickListener {
    public final MakeAPaymentViewLogic logic;

    public DateRangeClickListener(MakeAPaymentViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onClick(View view) {
        logic.showDatePicker();
    }
}
