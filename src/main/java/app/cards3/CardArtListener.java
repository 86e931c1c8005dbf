package app.cards3;

import androidx.annotation.NonNull;

import app.connection.ListenableConnection;

import java.util.List;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardArtInformation;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;

public interface CardArtListener extends ListenableConnection<List<CardArtInformation>> {
    /**
     * Receives the cards whose art is to be loaded, while the connection's own type is a card art list.
     */
    void onCardArtRequested(@NonNull List<EftposCard> eftposCards);
}
