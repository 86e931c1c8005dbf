package handlers;

import androidx.annotation.NonNull;

import actions.ActionsBase;
import nz.co.belretro.droidbanking.domain.payments.BasePayment;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsBaseViewLogic;

/**
 * The bulk-payment cell's actions on the payment details screen whose logic it is given.
 */
public class ActionsHandler implements ActionsBase {
    @NonNull
    public final PaymentDetailsBaseViewLogic detailsLogic;

    public ActionsHandler(@NonNull PaymentDetailsBaseViewLogic detailsLogic) {
        this.detailsLogic = detailsLogic;
    }

    /** Reloads the payment the screen shows; before one is shown there is nothing to reload. */
    @Override
    public void refreshPayment() {
        BasePayment payment = detailsLogic.getPayment();
        if (payment != null) {
            detailsLogic.loadPayment(payment.id);
        }
    }
}
