/*
 * Saves edits to a selected customer. onCustomerSelected checks the customer number, copies the
 * customer with its owned account IDs cleared, serializes the copy with Gson and PUTs it to
 * /api/customers/{number}. The anonymous listener then routes the outcome to the inherited view.
 * Transport failures go to onError and service errors go to onMessage. A response body is checked
 * first for an IRD error, then read as a customer whose addresses are stored on success.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.connection.ListenableConnection;
import app.logging3.MessageLogger;
import app.network3.NetworkService;
import accounts3.AccountRepository;
import presenter.BasePresenter;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerAddressesDTO;
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO;
import nz.co.belretro.droidbanking.util.StringUtil;
import customerdetails.CustomerItemCallback;

public final class CustomerDetailsUpdateProvider extends BasePresenter<ListenableConnection.ResultListener> implements CustomerItemCallback {
    public final NetworkService requestSender;
    public final MessageLogger logger;
    public final Context context;
    /**
     * Receives a CustomerAddressesDTO built from the returned customer, but only after a
     * successful update of an INDIVIDUAL customer.
     */
    public final AccountRepository addressStore;

    public CustomerDetailsUpdateProvider(@NonNull final Context context,
                                         @NonNull final MessageLogger logger,
                                         @NonNull final NetworkService requestSender,
                                         @NonNull final AccountRepository addressStore) {
        super(ListenableConnection.ResultListener.class);
        this.requestSender = requestSender;
        this.logger = logger;
        this.context = context;
        this.addressStore = addressStore;
    }

    @Override
    public final void registerListener(ListenableConnection.ResultListener<CustomerDTO> resultListener) {
        addListener(resultListener);
    }

    @Override
    public final void onCustomerSelected(@NonNull final CustomerDTO selectedCustomer) {
        // A blank number sends no request; the view gets error -1 with the general fatal text.
        if (StringUtil.isBlank(selectedCustomer.getCustomerNumber())) {
            logger.logTagged("UpdateCustomerDetailsQuery", "Customer number not found");
            view.onError(-1, context.getString(R.string.general_fatal_error));
            return;
        }
        final String customerPath = "/api/customers/" + selectedCustomer.getCustomerNumber();
        final CustomerDTO dto = CustomerDTO.copy(selectedCustomer);
        dto.setOwnedAccountIds(null);  // omitted from the request body

        // Gson by default leaves null fields out of its output, which is why clearing the IDs
        // drops them from the body.
        final String requestBody = new Gson().toJson(dto);

        final NetworkService.RequestListener listener = new NetworkService.RequestListener() {
            @Override
            public final void onRequestFailure(final int responseCode, @Nullable final String message) {
                // The network service reports transport failures here; they go to view.onError. A null or empty message falls back to the
                // general error text.
                view.onError(responseCode, StringUtil.defaultIfEmpty(message, context.getString(R.string.general_fatal_error)));
            }

            @Override
            public final void onError(final int responseCode, @Nullable final String message) {
                // Errors reported by the service, as opposed to transport failures, are shown as a
                // message. A null or empty message becomes the update error text.
                view.onMessage(responseCode, StringUtil.defaultIfEmpty(message, context.getString(R.string.YourDetails_UpdateError)));
            }

            @Override
            public final void onResponse(@Nullable final String response) {
                // The network service hands a successful response's JSON here.
                // The same body is read first as business errors. An IRD error stops here, so no
                // addresses are stored.
                final CustomerUpdateBusinessErrors errorResponse = new Gson().fromJson(response, CustomerUpdateBusinessErrors.class);

                if (errorResponse != null && !StringUtil.isBlank(errorResponse.irdNumberError)) {
                    view.onMessage(6666661, errorResponse.irdNumberError);
                    return;
                }

                // The same JSON is parsed a second time, now as a customer. Gson returns null for
                // a null response, and both null checks send that case to code 7.
                final CustomerDTO dto = new Gson().fromJson(response, CustomerDTO.class);

                // Only a type of exactly "INDIVIDUAL" counts as success. For example, "individual"
                // or a missing type gives code 7 with the update error text.
                if (dto != null && "INDIVIDUAL".equals(dto.getType())) {
                    addressStore.setCustomerAddresses(new CustomerAddressesDTO(dto));
                    view.onSuccess(dto);
                } else {
                    view.onMessage(7, context.getString(R.string.YourDetails_UpdateError));
                }
            }
        };

        // putJson sends the JSON body as a PUT.
        requestSender.putJson("UpdateCustomerDetailsQuery", customerPath, requestBody, listener);
    }

    public static class CustomerUpdateBusinessErrors {
        /**
         * Gson treats the dotted name as one literal JSON key, so it matches a top-level
         * "tax.irdNumber" field, not a nested tax object.
         */
        @com.google.gson.annotations.SerializedName("tax.irdNumber")
        String irdNumberError;

        /**
         * Gson can still build instances through this private no-argument constructor by
         * reflection.
         */
        private CustomerUpdateBusinessErrors() {}
    }
}
