package app.payments.newpayment;

import android.view.View;

import payments.MakeAPaymentViewLogic;

/**
 * When the account number field loses focus, the number is checked again and an invalid one shows
 * its error.
 */
public final class AccountNumberFocusListener implements View.OnFocusChangeListener {
    public final MakeAPaymentViewLogic logic;

    public AccountNumberFocusListener(MakeAPaymentViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            logic.accountNumberPresenter.update(true);
        }
    }
}
