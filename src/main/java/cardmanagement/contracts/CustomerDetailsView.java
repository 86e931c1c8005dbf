/*
 * Declares the customer details screen contract: a listener receives load outcomes, and the view
 * opens a card screen, forwards activity results and switches between showing the details, hiding
 * them and an empty state.
 */
package cardmanagement.contracts;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.connection.Disconnectable;

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO;

public interface CustomerDetailsView extends Disconnectable {

    interface CustomerDetailsListener {
        void onProvisioningCompleted();
        void onCustomerError(final int errorCode, final String errorMessage);
        void onNotice(int noticeCode, String message);
        void onCustomerLoaded(CustomerDTO details);
    }

    /**
     * The listener receives the outcome of loading customer details: loaded, error, notice or
     * provisioning completed.
     */
    void setListener(CustomerDetailsListener listener);
    void openCard(FragmentActivity context, EftposCard eftposCard);
    /**
     * Takes the same three values as Activity.onActivityResult, so a host activity can pass its
     * own call straight through.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void showCustomerDetails();
    void hideCustomerDetails();
    void showEmptyState();


}
