/*
 * Receives the result of a FlexiDebit card upgrade and reports it through the cards overview
 * presenter and its optional view. Both paths hide the progress indicator, and every view call is
 * skipped while the presenter has no view.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.logic;

import cardmanagement.contracts.CardDetailsView;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

/**
 * Confirm records the failure event and shows the message, while onCardUpgraded completes the
 * upgrade and reloads.
 */
public final class UpgradeFlexiCallback implements CardDetailsView.CardConfirmListener {
    public final CardsOverviewPresenter viewModel;

    public UpgradeFlexiCallback(CardsOverviewPresenter cardsOverviewPresenter) {
        this.viewModel = cardsOverviewPresenter;
    }

    @Override
    public final void onConfirm(String message) {
        CardsOverviewPresenter presenter = this.viewModel;
        // The event is tracked first, so it is sent even when no view is attached.
        presenter.trackEvent("CardList", "UpgradeFlexiFail");
        CardsOverviewPresenter.CardsOverviewView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
        // The dialog carries the message as given and a single OK button whose text comes from
        // resources, and it is marked cancelable.
        SGMaterialAlertDialogFragment.DialogParams config = new SGMaterialAlertDialogFragment.DialogParams();
        config.message = message;
        config.positiveText = presenter.getContext().getString(R.string.Ok);
        config.cancelable = true;
        CardsOverviewPresenter.CardsOverviewView dialogView = presenter.view;
        if (dialogView != null) {
            dialogView.showDialog(config);
        }
    }

    @Override
    public final void onCardUpgraded() {
        CardsOverviewPresenter presenter = this.viewModel;
        // Success handling reloads the cards through the cards provider, so the list reflects the
        // upgraded card.
        presenter.onFlexiUpgradeSuccess();
        // The indicator is hidden only after onFlexiUpgradeSuccess returns, which is the reverse
        // of the failure path, where it is hidden before the dialog.
        CardsOverviewPresenter.CardsOverviewView view = presenter.view;
        if (view != null) {
            view.dismissProgress();
        }
    }
}
