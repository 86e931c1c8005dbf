/*
 * Network listener for one make-a-payment request that forwards each outcome to the view of its
 * PaymentService. Request failures go to onError with the response code. Error and server-error
 * results go to onPaymentFailed with the set-up flag. A success is parsed from JSON with Gson and
 * handed to onResponse.
 */
package payments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.network3.NetworkService;

import nz.co.belretro.droidbanking.features.payment.model.MakeAPaymentRequest;
import nz.co.belretro.droidbanking.features.payment.model.MakeAPaymentResponse;

public final class PaymentCallback implements NetworkService.ServerErrorListener {
	public final PaymentService owner;
	public final MakeAPaymentRequest request;
	public final boolean setUpRequested;

	public PaymentCallback(PaymentService owner, MakeAPaymentRequest request, boolean setUpRequested) {
		this.owner = owner;
		this.request = request;
		this.setUpRequested = setUpRequested;
	}

	@Override
	public void onRequestFailure(int responseCode, String response) {
		owner.view.onError(responseCode, response);
	}

	@Override
	public void onError(int errorCode, @Nullable String errorResponse) {
		owner.view.onPaymentFailed(errorResponse, setUpRequested);
	}

	@Override
	public void onResponse(@Nullable String rawResponse) {
		// Gson turns a null raw response into a null response, which onResponse accepts.
		MakeAPaymentResponse response = new Gson().fromJson(rawResponse, MakeAPaymentResponse.class);
		MakeAPaymentRequest.To.BillPayment billPayment = request.to.billPayment;
		// For a bill payment the dalnoto string is parsed to an Integer (for example "123" gives
		// 123), and a non-numeric value throws NumberFormatException; a one-off payment gives
		// null.
		Integer dalnoToId = billPayment != null ? Integer.valueOf(billPayment.dalnoto) : null;
		owner.view.onResponse(response, dalnoToId, setUpRequested);
	}

	@Override
	public void onServerError(
		int responseCode,
		@NonNull String serverType,
		@Nullable String serverReason
	) {
		owner.view.onPaymentFailed(serverReason, setUpRequested);
	}
}
