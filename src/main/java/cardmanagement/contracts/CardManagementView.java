/*
 * Describes the card management screen contract: enabled state, refresh, card summary and detail
 * display, a stored digital wallet token, provider state display and loading dismissal, plus two
 * nested listener types for token and provisioning outcomes.
 */
package cardmanagement.contracts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.Token;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.DigitalWalletProvider;
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.GooglePayStepUpCallback;

public interface CardManagementView extends Disconnectable {

    /**
     * Callbacks for a token request: a result with an error code, a success with the token id, or
     * a failure with only a message.
     */
    interface TokenListener {
        /**
         * Carries a failed request's error code and message.
         */
        void onResult(int errorCode, @NonNull String errorMessage);
        void onSuccess(@NonNull String tokenId);
        void onFailure(@NonNull String errorMessage);
    }

    interface ProvisioningErrorListener {
        void onErrorCode(int errorCode, @Nullable String message);
        void onMessage(@Nullable String message);
        void onComplete();
    }

    boolean isEnabled();

    void refreshState();

    void showCardSummary(@Nullable GooglePayStepUpCallback googlePayStepUpCallback);

    void showCardDetails(@NonNull EftposCard card, @NonNull String accountName, @NonNull String accountNumber);

    /**
     * Nullable, so callers must allow for no token having been set through setToken.
     */
    @Nullable
    Token getToken();

    void setToken(@NonNull Token token);

    void showProviderState(@Nullable TokenListener providerState);

    void hideLoading();
}
