package app.payments.newpayment;

import androidx.databinding.Observable;

import payments.MakeAPaymentViewLogic;

/**
 * Watches the one-off payee's account number: each change is checked quietly (no error shown
 * while typing) and refreshes whether the payment can be submitted.
 */
public final class AccountNumberChangedCallback extends Observable.OnPropertyChangedCallback {
    public final MakeAPaymentViewLogic logic;

    public AccountNumberChangedCallback(MakeAPaymentViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        String value = logic.bindings.reference.value.get();
        logic.accountNumberPresenter.accountNumber = value == null ? "" : value;
        logic.accountNumberPresenter.update(false);
        logic.updateSubmitState();
    }
}
