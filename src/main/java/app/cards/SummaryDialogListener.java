/*
 * Alert dialog listener for the cards overview that treats a dismiss and a cancel alike. Either
 * one goes straight on to the presenter's Google Pay step-up, passing the presenter this listener
 * holds, so the step-up follows however the dialog closes.
 */
package app.cards;

import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter;
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment;

public final class SummaryDialogListener extends SGMaterialAlertDialogFragment.ActionListener {

    public final CardsOverviewPresenter summaryLogic;

    public SummaryDialogListener(CardsOverviewPresenter summaryLogic) {
        this.summaryLogic = summaryLogic;
    }

    @Override
    public void onDismissed() {
        CardsOverviewPresenter.launchGooglePayStepUp(summaryLogic);
    }

    @Override
    public void onCancelled() {
        CardsOverviewPresenter.launchGooglePayStepUp(summaryLogic);
    }

}
