package app.paper;

import android.app.Application;

import app.android.AndroidFacade;
import app.deliveryoptions.DeliveryOptionActions;
import app.deliveryoptions.DeliveryOptionRepository;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsViewModel;

/**
 * Nothing is cached, so every get() returns a fresh DeliveryOptionsViewModel. Callers who need one
 * shared instance must keep it themselves.
 */
public final class DeliveryOptionsViewModelProvider implements Provider {

    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> preferencesProvider;
    public final Provider<DeliveryOptionRepository> paperSettingsProvider;
    public final Provider<DeliveryOptionActions> documentRepositoryProvider;

    public DeliveryOptionsViewModelProvider(Provider<Application> applicationProvider, Provider<AndroidFacade> preferencesProvider, Provider<DeliveryOptionRepository> paperSettingsProvider, Provider<DeliveryOptionActions> documentRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.paperSettingsProvider = paperSettingsProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
    }

    @Override
    public Object get() {
        // Arguments follow constructor order: Application, AndroidFacade,
        // DeliveryOptionRepository, DeliveryOptionActions.
        return new DeliveryOptionsViewModel(applicationProvider.get(), preferencesProvider.get(), paperSettingsProvider.get(), documentRepositoryProvider.get());
    }
}
