/*
 * Rejects every authorisePayment call with IllegalAccessError, an Error that catch blocks for
 * Exception do not intercept.
 */
package app.payment.retry;

import paymentauthorisation.PaymentAuthoriser;

public final class UnsupportedPaymentAuthorisation implements PaymentAuthoriser {
    @Override // paymentauthorisation.PaymentAuthoriser
    public final void authorisePayment() {
        throw new IllegalAccessError("Payment authorisation is not supported.");
    }
}
