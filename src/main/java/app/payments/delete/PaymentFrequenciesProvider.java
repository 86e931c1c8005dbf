/*
 * Presenter that loads the list of payment frequencies and stores it in the account repository
 * before telling the view to show it. loadFrequencies sends a JSON query, and the response handler
 * parses it with Gson into key-value pairs. It then prepends the repository's default entry and
 * hands the list back to the repository. The two failure callbacks map to a fatal or an ordinary
 * error on the view, each with a string-resource fallback message.
 */
package app.payments.delete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import accounts3.AccountRepository;

import app.contracts.PaymentFrequenciesContract;
import app.serialization.KeyValuePair;
import app.network3.NetworkService;
import presenter.BasePresenter;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.payment.model.MakeAPaymentFrequenciesRequestResponse;
import nz.co.belretro.droidbanking.features.payment.model.MakeAPaymentFrequencyRequestResponse;
import nz.co.belretro.droidbanking.util.ErrorLogger;
import nz.co.belretro.droidbanking.util.StringUtil;

public final class PaymentFrequenciesProvider extends BasePresenter<PaymentFrequenciesContract.View> implements PaymentFrequenciesContract {

    @NonNull
    public final android.content.Context context;
    /**
     * The field is an AccountRepository despite its name; it supplies the default frequency and
     * receives the finished list.
     */
    public final accounts3.AccountRepository presenter;
    public final app.network3.NetworkService client;

    public PaymentFrequenciesProvider(@androidx.annotation.NonNull android.content.Context context, @androidx.annotation.NonNull NetworkService client, @androidx.annotation.NonNull AccountRepository presenter) {
        super(PaymentFrequenciesContract.View.class);
        this.context = context;
        this.presenter = presenter;
        this.client = client;
    }

    @Override
    public void loadFrequencies() {
        // The query tag PaymentFrequencies identifies the request to the client; the listener's
        // callbacks drive all view updates.
        client.buildJsonQuery("PaymentFrequencies", "/api/configuration/payment-frequencies", new NetworkService.RequestListener() {
            @Override
            public void onResponse(@Nullable String body) {
                // The response body arrives through onResponse, so parsing happens here.
                accounts3.AccountRepository presenter = PaymentFrequenciesProvider.this.presenter;
                android.content.Context context = PaymentFrequenciesProvider.this.context;

                try {
                    // DTO
                    final com.google.gson.Gson gson = new com.google.gson.Gson();
                    final MakeAPaymentFrequenciesRequestResponse dto;
                    // If body is null, Gson returns null, so the loop below throws a
                    // NullPointerException, which the catch block turns into a logged fatal-error
                    // message. A null frequencies array ends the same way.
                    dto = gson.fromJson(body, MakeAPaymentFrequenciesRequestResponse.class);

                    // Model.
                    final ArrayList<KeyValuePair> items = new ArrayList<>();
                    // Each server frequency becomes a pair of its id and description, in server
                    // order.
                    for (MakeAPaymentFrequencyRequestResponse frequency : dto.frequencies) {
                        items.add(new KeyValuePair(frequency.id, frequency.description));
                    }

                    // An empty server list shows an error and leaves the repository unchanged.
                    if (items.isEmpty()) {
                        view.showError(context.getString(R.string.general_fatal_error));
                    } else {
                        // Put the repository's entry first in the list.
                        final KeyValuePair all = presenter.getDefaultPaymentFrequency();
                        // Inserting at index 0 shifts the server entries down. For example, two
                        // server frequencies give a three-item list with the default entry first.
                        items.add(0, all);
                        // Update presenter.
                        presenter.setPaymentFrequencies(items);
                        // Show.
                        view.showFrequencies();
                    }

                } catch (Exception e) {
                    // Any parse or mapping failure is logged and then shown as the general fatal
                    // error, so onResponse never lets an exception escape to the client.
                    ErrorLogger.logException(e);
                    view.showError(context.getString(R.string.general_fatal_error));
                }
            }

            @Override
            public void onRequestFailure(int id, @Nullable String message) {
                // onRequestFailure is always shown as a fatal error; a blank message falls back to
                // general_fatal_error.
                message = StringUtil.isBlank(message) ? context.getString(R.string.general_fatal_error) : message;
                view.showFatalError(message);
            }

            @Override
            public void onError(int id, @Nullable String message) {
                // Ordinary errors use the error_generic text when StringUtil.isBlank reports the
                // message blank, and otherwise show the server's message.
                message = StringUtil.isBlank(message) ? context.getString(R.string.error_generic) : message;
                view.showError(message);
            }
        });
    }
}
