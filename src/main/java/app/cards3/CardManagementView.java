/*
 * A disconnectable card management view that reports refreshes and card selection and exposes the
 * selected cards. Two nested callback types split outcomes: a request ends in a response or a
 * status-coded failure, and management events are a request failure, an error message or a card
 * update.
 */
package app.cards3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.connection.Disconnectable;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementRequestResponse;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;

public interface CardManagementView extends Disconnectable {

    void onRefresh();

    @NonNull
    ArrayList getSelectedCards();

    void onCardSelected(@NonNull EftposCard card);

    interface CardRequestCallback {

        void onResponse(@NonNull CardManagementRequestResponse response);

        void onFailure(int statusCode, @NonNull String message);
    }

    interface CardManagementCallbacks {

        void onRequestFailure();

        void onError(@NonNull String message);

        void onCardUpdated();
    }

    /**
     * Nullable, so passing null clears the request callback.
     */
    void setCallback(@Nullable CardRequestCallback callback);
}
