/*
 * Drives the primary button of a mobile top-up screen. A tap formats the entered amount, looks up
 * the selected account and opens a confirmation dialog whose answer goes to
 * TopUpConfirmDialogCallback. The presenter's submitInProgress flag gates this, so a tap while the
 * flag is set does nothing. The secondary action is not supported and throws
 * IllegalStateException.
 */
package app.payments.topup;

import android.content.Context;

import app.currency2.Currency;
import app.currency2.CurrencyException;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.accounts.Account;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;

public final class MisaRexButtonModel extends SGCellMultiButtonModel.ButtonModel {

    public final MisaRexPresenter presenter;

    public MisaRexButtonModel(final MisaRexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPrimaryClick() {
        MisaRexPresenter.ViewState viewState = presenter.viewState;

        if (!presenter.submitInProgress) {
            presenter.submitInProgress = true;
            presenter.screen.hideProgress();

            String amountText;
            try {
                // The amount is formatted as NZD with no currency prefix or suffix, with thousands
                // separators and with no negative sign. A CurrencyException ends the click without
                // a dialog.
                amountText = new Money(viewState.amountField.value.get(), Currency.NZD)
                        .format(Money.CurrencyPrefix.Hide, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Hide);
            } catch (CurrencyException exception) {
                exception.getMessage();
                return;
            }

            String accountName = presenter.selectedAccount.accountName;
            // The account is looked up by the selected account's name. Its display name and rapid
            // save setting feed the message.
            Account toAccount = presenter.accountStore.getAccountByName(accountName);
            Context context = presenter.context;

            String message = context.getString(R.string.mobile_topups_confirmation, amountText, toAccount.displayName, viewState.phoneField.value.get());

            String positiveButton = context.getString(R.string.Confirm);
            String negativeButton = context.getString(R.string.Cancel);

            // For accounts with a rapid save payment, an extra sentence is appended after a full
            // stop.
            if (toAccount.hasRapidSavePayment()) {
                message += ". " + context.getString(R.string.Payments_RapidSavePayment);
            }

            SGMaterialAlertDialogFragment.DialogParams params = new SGMaterialAlertDialogFragment.DialogParams();
            params.htmlEnabled = true;
            params.title = context.getString(R.string.mobile_topups_confirmation_title);
            params.message = message;
            params.positiveText = positiveButton;
            params.negativeText = negativeButton;
            params.cancelable = true;
            params.listener = new TopUpConfirmDialogCallback(presenter);

            presenter.screen.showDialog(params, 706);
        }
    }

    @Override
    public void onSecondaryClick() {
        throw new IllegalStateException("Can't invoke secondary click for mobile top up");
    }
}
