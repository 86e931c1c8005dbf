/*
 * Creates a DocumentViewModel on each get from stored providers of the application, delivery
 * option actions, delivery text formatter and Android facade.
 */
package app.paper;

import android.app.Application;

import app.android.AndroidFacade;
import app.deliveryoptions.DeliveryOptionActions;
import app.deliveryoptions.DeliveryTextFormatter;
import javax.inject.Provider;

public final class ProvidedViewModelProvider implements Provider {

    public final Provider<Application> applicationProvider;
    public final Provider<DeliveryOptionActions> deliveryOptionActionsProvider;
    public final Provider<DeliveryTextFormatter> deliveryTextFormatterProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;

    public ProvidedViewModelProvider(Provider<Application> applicationProvider, Provider<DeliveryOptionActions> deliveryOptionActionsProvider, Provider<DeliveryTextFormatter> deliveryTextFormatterProvider, Provider<AndroidFacade> androidFacadeProvider) {
        this.applicationProvider = applicationProvider;
        this.deliveryOptionActionsProvider = deliveryOptionActionsProvider;
        this.deliveryTextFormatterProvider = deliveryTextFormatterProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    @Override
    public Object get() {
        // Unlike DeliveryOptionsViewModelProvider, this passes the facade last, after actions and
        // formatter; every call resolves all four providers again.
        return new DocumentViewModel(applicationProvider.get(), deliveryOptionActionsProvider.get(), deliveryTextFormatterProvider.get(), androidFacadeProvider.get());
    }
}
