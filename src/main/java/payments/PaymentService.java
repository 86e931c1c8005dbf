/*
 * Sends a make-a-payment request. The request is serialised to a JSON object string with Gson. The
 * request sender submits it to the account's payments URL, and a PaymentCallback carrying the
 * request and set-up flag handles the reply.
 */
package payments;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import nz.co.belretro.droidbanking.features.payment.model.MakeAPaymentRequest;

public final class PaymentService extends PaymentServiceBase {

	public PaymentService(Class viewClass) {
		super(viewClass);
	}

	@Override
	public void makePayment(@NonNull String accountId, @NonNull MakeAPaymentRequest request, boolean setUpRequested) {
		String json = new Gson().toJsonTree(request).getAsJsonObject().toString();
		String url = "/api/accounts/" + accountId + "/payments";
		PaymentCallback callback = new PaymentCallback(this, request, setUpRequested);
		requestSender.submitTransfer("MakeAPayment", url, json, callback);
	}
}
