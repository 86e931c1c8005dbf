/*
 * Callbacks of the flexi-upgrade banner on the cards overview. Dismissing is handed to the
 * presenter's banner dismissal. The action gathers the cards that can be upgraded, tracks which
 * confirmation applies and shows those cards.
 */
package app.cards;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;

public final class UpgradeFlexiAction extends SGCellDismissibleNotificationModel.DismissCallback {
    public final CardsOverviewPresenter summaryLogic;

    public UpgradeFlexiAction(CardsOverviewPresenter summaryLogic) {
        this.summaryLogic = summaryLogic;
    }

    @Override
    public void onDismiss() {
        CardsOverviewPresenter.dismissFlexiUpgradeBanner(summaryLogic);
    }

    @Override
    public void onAction() {
        ArrayList<EftposCard> eftposCards = new ArrayList<>();
        // Only EFTPOS cards that carry a token can be upgraded
        for (EftposCard card : summaryLogic.getCards()) {
            if (card.isEftposCard() && card.getToken().length() > 0) {
                eftposCards.add(card);
            }
        }
        // More than one card logs the multiple confirmation, and one card or none logs the single
        // one; for example, two EFTPOS cards with tokens log UpgradeFlexiMultipleConfirmation.
        if (eftposCards.size() > 1) {
            summaryLogic.trackEvent("CardList", "UpgradeFlexiMultipleConfirmation");
        } else {
            summaryLogic.trackEvent("CardList", "UpgradeFlexiSingleConfirmation");
        }
        CardsOverviewPresenter.CardsOverviewView view = summaryLogic.view;
        // With no view attached the event is still tracked, but no cards are shown.
        if (view != null) {
            view.showCards(eftposCards);
        }
    }
}
