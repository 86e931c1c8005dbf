package app.login.viewmodels;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.auth.codec.NetguardProvider;
import app.coroutines3.DispatcherProvider;
import app.devices.RegisteredDevicesApi;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.navigation2.NavigationActions;
import app.text3.TextProvider;
import app.threading.MainThreadDispatcher;

/**
 * Builds a new ManageDevicesLoginViewModel on each get(), resolving every provider at that moment.
 */
public final class ViewModelFactory implements javax.inject.Provider {

    /**
     * Go by each type argument when wiring: for example, accountRepository supplies
     * MainThreadDispatcher and paymentRepository supplies EventLogger.
     */
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AndroidFacade> settingsProvider;
    public final javax.inject.Provider<NetguardProvider> analytics;
    public final javax.inject.Provider<AccountRepository> sessionStore;
    public final javax.inject.Provider<MainThreadDispatcher> accountRepository;
    public final javax.inject.Provider<ErrorLogger> cardRepository;
    public final javax.inject.Provider<NavigationActions> navigation;
    public final javax.inject.Provider<RegisteredDevicesApi> deviceRepository;
    public final javax.inject.Provider<TextProvider> messageProvider;
    public final javax.inject.Provider<DispatcherProvider> preferences;
    public final javax.inject.Provider<EventLogger> paymentRepository;

    /**
     * Parameter order differs from field order: settingsProvider comes last here but is declared
     * second among the fields.
     */
    public ViewModelFactory(
            javax.inject.Provider<Application> application,
            javax.inject.Provider<NetguardProvider> analytics,
            javax.inject.Provider<AccountRepository> sessionStore,
            javax.inject.Provider<MainThreadDispatcher> accountRepository,
            javax.inject.Provider<ErrorLogger> cardRepository,
            javax.inject.Provider<NavigationActions> navigation,
            javax.inject.Provider<RegisteredDevicesApi> deviceRepository,
            javax.inject.Provider<TextProvider> messageProvider,
            javax.inject.Provider<DispatcherProvider> preferences,
            javax.inject.Provider<EventLogger> paymentRepository,
            javax.inject.Provider<AndroidFacade> settingsProvider) {
        this.application = application;
        this.analytics = analytics;
        this.sessionStore = sessionStore;
        this.accountRepository = accountRepository;
        this.cardRepository = cardRepository;
        this.navigation = navigation;
        this.deviceRepository = deviceRepository;
        this.messageProvider = messageProvider;
        this.preferences = preferences;
        this.paymentRepository = paymentRepository;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {

        // Arguments follow this constructor's parameter order; if either side is reordered, each
        // type must still land on the matching view model parameter.
        return new ManageDevicesLoginViewModel(
                this.application.get(),
                this.analytics.get(),
                this.sessionStore.get(),
                this.accountRepository.get(),
                this.cardRepository.get(),
                this.navigation.get(),
                this.deviceRepository.get(),
                this.messageProvider.get(),
                this.preferences.get(),
                this.paymentRepository.get(),
                this.settingsProvider.get()
        );
    }
}
