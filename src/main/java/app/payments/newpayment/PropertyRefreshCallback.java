package app.payments.newpayment;

import androidx.databinding.Observable;

import payments.MakeAPaymentViewLogic;

/**
 * Watches the amount: each change clears its error and refreshes whether the payment can be
 * submitted.
 */
public final class PropertyRefreshCallback extends Observable.OnPropertyChangedCallback {
    public final MakeAPaymentViewLogic logic;

    public PropertyRefreshCallback(MakeAPaymentViewLogic logic) {
        this.logic = logic;
    }

    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
        logic.bindings.amountField.clearErrorText();
        logic.updateSubmitState();
    }
}
