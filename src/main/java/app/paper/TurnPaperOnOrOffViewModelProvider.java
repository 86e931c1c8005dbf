package app.paper;

import android.app.Application;

import app.android.AndroidFacade;
import app.deliveryoptions.DeliveryOptionActions;
import app.deliveryoptions.DeliveryOptionRepository;
import app.deliveryoptions.DeliveryTextFormatter;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsApi;
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel;

/**
 * Every get() returns a new TurnPaperOnOrOffViewModel. Its six dependencies are fetched at that
 * call, not when this provider is built, so they reflect what the providers hold then.
 */
public final class TurnPaperOnOrOffViewModelProvider implements Provider {

    public final Provider<Application> applicationProvider;
    public final Provider<DeliveryOptionRepository> paperSettingsProvider;
    public final Provider<CustomerDetailsApi> customerProvider;
    public final Provider<DeliveryOptionActions> documentRepositoryProvider;
    public final Provider<DeliveryTextFormatter> deliveryRepositoryProvider;
    public final Provider<AndroidFacade> preferencesProvider;

    public TurnPaperOnOrOffViewModelProvider(Provider<Application> applicationProvider, Provider<DeliveryOptionRepository> paperSettingsProvider, Provider<CustomerDetailsApi> customerProvider, Provider<DeliveryOptionActions> documentRepositoryProvider, Provider<DeliveryTextFormatter> deliveryRepositoryProvider, Provider<AndroidFacade> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.paperSettingsProvider = paperSettingsProvider;
        this.customerProvider = customerProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.deliveryRepositoryProvider = deliveryRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Arguments follow constructor order: Application, DeliveryOptionRepository,
        // CustomerDetailsApi, DeliveryOptionActions, DeliveryTextFormatter, AndroidFacade.
        // Swapping two of the same type would compile silently.
        return new TurnPaperOnOrOffViewModel(applicationProvider.get(),
                paperSettingsProvider.get(),
                customerProvider.get(),
                documentRepositoryProvider.get(),
                deliveryRepositoryProvider.get(),
                preferencesProvider.get());
    }
}
