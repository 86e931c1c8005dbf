/*
 * Builds a ManageDevicesLoginViewModel on demand from eleven injected providers. The constructor
 * only stores the providers, and get() resolves every one of them at call time and passes the
 * values positionally to the view model constructor. The class implements the raw
 * javax.inject.Provider, so get() returns Object and callers cast it. Unlike the settings factory,
 * this one supplies navigation, text, error-logging and main-thread dependencies and no
 * block-device API.
 */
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

public final class ViewModelFactory implements javax.inject.Provider {

    /**
     * Fields are providers, so each dependency is fetched anew on every get() rather than at
     * construction.
     */
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<AndroidFacade> androidFacade;
    public final javax.inject.Provider<NetguardProvider> netguardProvider;
    public final javax.inject.Provider<AccountRepository> accountRepository;
    public final javax.inject.Provider<MainThreadDispatcher> mainThreadDispatcher;
    public final javax.inject.Provider<ErrorLogger> errorLogger;
    public final javax.inject.Provider<NavigationActions> navigation;
    public final javax.inject.Provider<RegisteredDevicesApi> registeredDevicesApi;
    public final javax.inject.Provider<TextProvider> textProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    public final javax.inject.Provider<EventLogger> eventLogger;

    /**
     * Parameter order differs from field order: androidFacade comes last here but is declared
     * second among the fields.
     */
    public ViewModelFactory(
            javax.inject.Provider<Application> application,
            javax.inject.Provider<NetguardProvider> netguardProvider,
            javax.inject.Provider<AccountRepository> accountRepository,
            javax.inject.Provider<MainThreadDispatcher> mainThreadDispatcher,
            javax.inject.Provider<ErrorLogger> errorLogger,
            javax.inject.Provider<NavigationActions> navigation,
            javax.inject.Provider<RegisteredDevicesApi> registeredDevicesApi,
            javax.inject.Provider<TextProvider> textProvider,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider,
            javax.inject.Provider<EventLogger> eventLogger,
            javax.inject.Provider<AndroidFacade> androidFacade) {
        this.application = application;
        this.netguardProvider = netguardProvider;
        this.accountRepository = accountRepository;
        this.mainThreadDispatcher = mainThreadDispatcher;
        this.errorLogger = errorLogger;
        this.navigation = navigation;
        this.registeredDevicesApi = registeredDevicesApi;
        this.textProvider = textProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventLogger = eventLogger;
        this.androidFacade = androidFacade;
    }

    /**
     * Each call constructs a new view model; no instance is kept between calls.
     */
    @Override
    public Object get() {

        // Arguments follow the constructor's parameter order, not the field order, so
        // androidFacade is resolved last and passed as the final argument. An exception from any
        // provider propagates and stops creation.
        return new ManageDevicesLoginViewModel(
                this.application.get(),
                this.netguardProvider.get(),
                this.accountRepository.get(),
                this.mainThreadDispatcher.get(),
                this.errorLogger.get(),
                this.navigation.get(),
                this.registeredDevicesApi.get(),
                this.textProvider.get(),
                this.dispatcherProvider.get(),
                this.eventLogger.get(),
                this.androidFacade.get()
        );
    }
}
