/*
 * Banner listener that places a shown banner at the head of the cards overview. Hiding a banner
 * does nothing here.
 */
package app.cards;

import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter;
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.BannerContract;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;

public final class SummaryModelListener implements BannerContract.BannerListener {
    public final CardsOverviewPresenter summaryLogic;

    public SummaryModelListener(CardsOverviewPresenter summaryLogic) {
        this.summaryLogic = summaryLogic;
    }

    @Override
    public void onShow(SGCellDismissibleNotificationModel model) {
        // The listener is set before the check, so a model that is not inserted still carries the
        // card list listener.
        model.listener = summaryLogic.getCardListListener();
        // Insert the banner at the top unless one is already shown there
        if (summaryLogic.getCells().isEmpty() || !(summaryLogic.getCells().get(0) instanceof SGCellDismissibleNotificationModel)) {
            summaryLogic.getCells().add(0, model);
            summaryLogic.getState().getCellItems().add(0, model);
        }
    }

    @Override
    public void onDismiss() {
        //NoOp
    }
}
