package app.payments.newpayment;

import androidx.databinding.Observable;

import payments.MakeAPaymentViewLogic;

/**
 * Watches the one-off payee's name: each change refreshes whether the payment can be submitted.
 */
public final class AmountChangedCallback extends Observable.OnPropertyChangedCallback {
    public final MakeAPaymentViewLogic logic;

    public AmountChangedCallback(MakeAPaymentViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        logic.updateSubmitState();
    }
}
