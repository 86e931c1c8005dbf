package app.cards3;

import androidx.annotation.NonNull;

import app.connection.ListenableConnection;

import java.util.ArrayList;
import java.util.Map;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl;

public interface CardControlsListener extends ListenableConnection<Map<String, ArrayList<CardControl>>> {

    /**
     * Delivers one card's controls, while the connection type maps String keys to control lists.
     */
    void onControlsLoaded(@NonNull String cardId, @NonNull ArrayList<CardControl> controlsForCard);

    void onControlsRemoved(@NonNull ArrayList<String> cardIds);
}
