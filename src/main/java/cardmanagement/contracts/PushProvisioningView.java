/*
 * Declares the push provisioning screen contract: start provisioning with card holder and customer
 * data, launch a wallet with a listener that hears results, errors, card details and state
 * changes, and show progress, messages, wallet errors and selected tokens.
 */
package cardmanagement.contracts;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.connection.Disconnectable;

import java.util.Set;

import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PushProvisioningProvider;
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO;

public interface PushProvisioningView extends Disconnectable {

    /**
     * onProvisioningResult carries a token's state, its token id and whether it is the selected
     * token.
     */
    interface PushProvisioningListener {
        void onProvisioningResult(int tokenState, String tokenId, boolean isSelected);
        void onWalletError(String errorMessage);
        void onCardDetails(String cardHolderName, String panLastFour);
        void onProvisioningError(String errorMessage);
        void onStateChanged(PushProvisioningProvider.PushProvisioningState state);
    }

    void startProvisioning(String cardHolderName, String primaryAccountIdentifier, String zipCode, CustomerDTO customerDetails);
    /**
     * Takes both the host activity and the listener that will receive the provisioning callbacks.
     */
    void launchWallet(FragmentActivity activity, PushProvisioningListener listener);
    void showWalletError(String errorMessage);
    void showProgress();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void showMessage(String message);
    /**
     * Token ids come as a Set, so each id appears at most once.
     */
    void showSelectedCards(Set<String> tokenIds);
}
