/*
 * Handles the positive button of a payment cool-down dialog by applying the exit strategy it was
 * built with to the payment view model. The first strategy constant posts an
 * ActivityFinishEvent(true), the second calls events.call(), the third sets screenState to null,
 * and any later constant does nothing.
 */
package nz.co.belretro.droidbanking.payments.payment.logic;

import app.events2.ActivityFinishEvent;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class CoolDownExitDialog extends SGMaterialAlertDialogFragment.ActionListener {
    /**
     * Must not be null, because onPositive calls ordinal() on it and would throw a
     * NullPointerException.
     */
    public final PaymentViewModel.CoolDownExceptionExitStrategy strategy;
    public final PaymentViewModel model;

    public CoolDownExitDialog(PaymentViewModel.CoolDownExceptionExitStrategy strategy, PaymentViewModel model) {
        super();
        this.strategy = strategy;
        this.model = model;
    }

    @Override
    public final void onPositive() {
        // cases follow the declaration order of CoolDownExceptionExitStrategy
        switch (this.strategy.ordinal()) {
            case 0:
                this.model.events.post(new ActivityFinishEvent(true));
                break;
            case 1:
                this.model.events.call();
                break;
            case 2:
                this.model.screenState.setValue(null);
                break;
            default:
                break;
        }

    }
}
