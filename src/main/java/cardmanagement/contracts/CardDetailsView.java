/*
 * Declares what a card details screen must do: show one EFTPOS card and take a listener for
 * confirmation messages and card upgrades, while also being disconnectable.
 */
package cardmanagement.contracts;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;

public interface CardDetailsView extends Disconnectable {

    /**
     * onConfirm receives a message; onCardUpgraded carries nothing.
     */
    interface CardConfirmListener {
        void onConfirm(String message);
        void onCardUpgraded();
    }

    void showEftposCard(EftposCard eftposCard);
    void setConfirmListener(CardConfirmListener listener);
}
