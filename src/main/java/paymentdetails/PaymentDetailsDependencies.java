/*
 * Holds a public AndroidFacade, named repository, for the payment-details code.
 */
package paymentdetails;

import androidx.annotation.NonNull;

import app.android.AndroidFacade;
import app.android.AndroidFrameworkFactory;

public final class PaymentDetailsDependencies {
    public AndroidFacade repository;

    public PaymentDetailsDependencies(@NonNull AndroidFrameworkFactory androidFrameworkFactory) {
    }
}
