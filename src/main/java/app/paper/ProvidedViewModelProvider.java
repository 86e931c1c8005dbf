package app.paper;

import android.app.Application;

import app.android.AndroidFacade;
import app.deliveryoptions.DeliveryOptionActions;
import app.deliveryoptions.DeliveryTextFormatter;
import javax.inject.Provider;

/**
 * Every get() returns a new DocumentViewModel, and each dependency is fetched again at that call.
 */
public final class ProvidedViewModelProvider implements Provider {

    public final Provider<Application> applicationProvider;
    public final Provider<DeliveryOptionActions> documentRepositoryProvider;
    public final Provider<DeliveryTextFormatter> deliveryRepositoryProvider;
    public final Provider<AndroidFacade> preferencesProvider;

    public ProvidedViewModelProvider(Provider<Application> applicationProvider, Provider<DeliveryOptionActions> documentRepositoryProvider, Provider<DeliveryTextFormatter> deliveryRepositoryProvider, Provider<AndroidFacade> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.documentRepositoryProvider = documentRepositoryProvider;
        this.deliveryRepositoryProvider = deliveryRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Arguments follow constructor order: Application, DeliveryOptionActions,
        // DeliveryTextFormatter, AndroidFacade.
        return new DocumentViewModel(applicationProvider.get(), documentRepositoryProvider.get(), deliveryRepositoryProvider.get(), preferencesProvider.get());
    }
}
