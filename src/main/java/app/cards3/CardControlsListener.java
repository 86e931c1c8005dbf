package app.cards3;

import androidx.annotation.NonNull;

import app.connection.ListenableConnection;

import java.util.ArrayList;
import java.util.Map;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl;

public interface CardControlsListener extends ListenableConnection<Map<String, ArrayList<CardControl>>> {

    /**
     * Sends one card's changed controls to be saved, while the connection type maps String keys to control lists.
     */
    void onControlsChanged(@NonNull String cardId, @NonNull ArrayList<CardControl> controlsForCard);

    void onControlsRequested(@NonNull ArrayList<String> cardIds);
}
