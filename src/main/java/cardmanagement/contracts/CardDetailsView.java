package cardmanagement.contracts;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;

public interface CardDetailsView extends Disconnectable {

    /**
     * onConfirm receives the card name; onCancel carries nothing.
     */
    interface CardConfirmListener {
        void onConfirm(String cardName);
        void onCancel();
    }

    void showEftposCard(EftposCard eftposCard);
    void setConfirmListener(CardConfirmListener listener);
}
