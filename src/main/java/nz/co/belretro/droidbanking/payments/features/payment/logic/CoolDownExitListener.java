/*
 * Carries out one of three exit actions on a payment view model, chosen by the strategy fixed at
 * construction; any other strategy value does nothing.
 */
package nz.co.belretro.droidbanking.payments.features.payment.logic;

import androidx.browser.browseractions.a_2;

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * Dialog listener that carries out the exit strategy chosen for a cool down exception.
 */
public final class CoolDownExitListener extends SGMaterialAlertDialogFragment.DialogListener {
    public final PaymentViewModel.CoolDownExceptionExitStrategy strategy;
    public final PaymentViewModel model;

    public CoolDownExitListener(PaymentViewModel.CoolDownExceptionExitStrategy strategy, PaymentViewModel model) {
        this.strategy = strategy;
        this.model = model;
    }

    @Override
    public final void performExitStrategy() {
        // A null strategy makes this switch throw NullPointerException.
        switch (strategy) {
            case LogoffOnButtonClick:
                // LogoffOnButtonClick hands exitEvent and true to a_2.f, while ShowDefaultScreen
                // fires the same exitEvent directly through call().
                a_2.f(true, model.exitEvent);
                break;
            case ShowDefaultScreen:
                model.exitEvent.call();
                break;
            case FinishScreen:
                // FinishScreen uses the separate finishScreenEvent, setting it to null, and leaves
                // exitEvent alone.
                model.finishScreenEvent.setValue(null);
                break;
            default:
                break;
        }
    }
}
