package app.login.viewmodels;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.auth.codec.NetguardProvider;
import app.coroutines3.DispatcherProvider;
import app.devices.RegisteredDevicesApi;
import app.errors2.ErrorHandlerProx;
import app.logging5.EventLogger;
import app.navigation2.NavigationActions;
import app.text3.TextProvider;
import app.threading.MainThreadDispatcher;

/**
 * Builds a new ManageDevicesLoginViewModel on each get(), resolving every provider at that moment.
 */
public final class ViewModelFactory implements fc.a_2 {

    /**
     * Go by each type argument when wiring: for example, accountRepository supplies
     * MainThreadDispatcher and paymentRepository supplies EventLogger.
     */
    public final fc.a_2<Application> application;
    public final fc.a_2<AndroidFacade> settingsProvider;
    public final fc.a_2<NetguardProvider> analytics;
    public final fc.a_2<AccountRepository> sessionStore;
    public final fc.a_2<MainThreadDispatcher> accountRepository;
    public final fc.a_2<ErrorHandlerProx> cardRepository;
    public final fc.a_2<NavigationActions> navigation;
    public final fc.a_2<RegisteredDevicesApi> deviceRepository;
    public final fc.a_2<TextProvider> messageProvider;
    public final fc.a_2<DispatcherProvider> preferences;
    public final fc.a_2<EventLogger> paymentRepository;

    /**
     * Parameter order differs from field order: settingsProvider comes last here but is declared
     * second among the fields.
     */
    public ViewModelFactory(
            fc.a_2<Application> application,
            fc.a_2<NetguardProvider> analytics,
            fc.a_2<AccountRepository> sessionStore,
            fc.a_2<MainThreadDispatcher> accountRepository,
            fc.a_2<ErrorHandlerProx> cardRepository,
            fc.a_2<NavigationActions> navigation,
            fc.a_2<RegisteredDevicesApi> deviceRepository,
            fc.a_2<TextProvider> messageProvider,
            fc.a_2<DispatcherProvider> preferences,
            fc.a_2<EventLogger> paymentRepository,
            fc.a_2<AndroidFacade> settingsProvider) {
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
