/*
 * Builds a DeliveryOptionsViewModel on demand from four injected providers. The constructor only
 * stores them, so nothing is resolved until get runs, and each call resolves them again.
 */
package app.paper;

import android.app.Application;

import app.android.AndroidFacade;
import app.deliveryoptions.DeliveryOptionActions;
import app.deliveryoptions.DeliveryOptionRepository;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsViewModel;

public final class DeliveryOptionsViewModelProvider implements Provider {

    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<DeliveryOptionRepository> deliveryOptionRepositoryProvider;
    public final Provider<DeliveryOptionActions> deliveryOptionActionsProvider;

    public DeliveryOptionsViewModelProvider(Provider<Application> applicationProvider, Provider<AndroidFacade> androidFacadeProvider, Provider<DeliveryOptionRepository> deliveryOptionRepositoryProvider, Provider<DeliveryOptionActions> deliveryOptionActionsProvider) {
        this.applicationProvider = applicationProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.deliveryOptionRepositoryProvider = deliveryOptionRepositoryProvider;
        this.deliveryOptionActionsProvider = deliveryOptionActionsProvider;
    }

    @Override
    public Object get() {
        // The order is application, facade, repository, then actions. Whether instances are shared
        // between calls depends on the supplied providers, not on this class.
        return new DeliveryOptionsViewModel(applicationProvider.get(), androidFacadeProvider.get(), deliveryOptionRepositoryProvider.get(), deliveryOptionActionsProvider.get());
    }
}
