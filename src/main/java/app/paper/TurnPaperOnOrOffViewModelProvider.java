/*
 * Builds a TurnPaperOnOrOffViewModel on each get from six stored providers. These are the union of
 * the other delivery-option providers' dependencies plus customer details. The constructor keeps
 * the providers unresolved, so the values come from them at the moment get is called.
 */
package app.paper;

import android.app.Application;

import app.android.AndroidFacade;
import app.deliveryoptions.DeliveryOptionActions;
import app.deliveryoptions.DeliveryOptionRepository;
import app.deliveryoptions.DeliveryTextFormatter;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsApi;
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel;

public final class TurnPaperOnOrOffViewModelProvider implements Provider {

    public final Provider<Application> applicationProvider;
    public final Provider<DeliveryOptionRepository> deliveryOptionRepositoryProvider;
    /**
     * Supplies the CustomerDetailsApi; among the delivery-option view model providers in this
     * package, only this one uses it.
     */
    public final Provider<CustomerDetailsApi> customerProvider;
    public final Provider<DeliveryOptionActions> deliveryOptionActionsProvider;
    public final Provider<DeliveryTextFormatter> deliveryTextFormatterProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;

    public TurnPaperOnOrOffViewModelProvider(Provider<Application> applicationProvider, Provider<DeliveryOptionRepository> deliveryOptionRepositoryProvider, Provider<CustomerDetailsApi> customerProvider, Provider<DeliveryOptionActions> deliveryOptionActionsProvider, Provider<DeliveryTextFormatter> deliveryTextFormatterProvider, Provider<AndroidFacade> androidFacadeProvider) {
        this.applicationProvider = applicationProvider;
        this.deliveryOptionRepositoryProvider = deliveryOptionRepositoryProvider;
        this.customerProvider = customerProvider;
        this.deliveryOptionActionsProvider = deliveryOptionActionsProvider;
        this.deliveryTextFormatterProvider = deliveryTextFormatterProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    @Override
    public Object get() {
        // Each call fetches all six dependencies in the listed order and returns a new view model;
        // callers cast the Object result.
        return new TurnPaperOnOrOffViewModel(applicationProvider.get(),
                deliveryOptionRepositoryProvider.get(),
                customerProvider.get(),
                deliveryOptionActionsProvider.get(),
                deliveryTextFormatterProvider.get(),
                androidFacadeProvider.get());
    }
}
