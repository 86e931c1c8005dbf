/*
 * Provider that builds a NotificationSetupViewModel from eight dependencies: the application, an
 * AndroidFacade, an account repository, a dispatcher provider, a subscription remote data source
 * and cache, an event logger and a main-thread dispatcher. It stores one provider per dependency.
 * On each get() it pulls a value from every provider and passes them to a new view model, so each
 * call yields a separate instance.
 */
package app.notifications.setup;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.injection.AppSingletonProvider;
import app.logging5.EventLogger;
import javax.inject.Provider;
import app.threading.MainThreadDispatcher;
import notifications.subscriptions.SubscriptionCache;
import notifications.subscriptions.SubscriptionRemoteDataSource;

public final class SetupNotificationViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<DispatcherProvider> dispatcherProvider;
    public final Provider<SubscriptionRemoteDataSource> subscriptionRemoteDataSourceProvider;
    public final Provider<SubscriptionCache> subscriptionCacheProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;

    /**
     * Only the first parameter is typed. The rest are raw Providers assigned to typed fields, so a
     * provider of the wrong type is caught only when get() passes its value to the constructor.
     */
    public SetupNotificationViewModelFactory(
            AppSingletonProvider applicationProvider,
            Provider androidFacadeProvider,
            Provider accountRepositoryProvider,
            Provider dispatcherProvider,
            Provider subscriptionRemoteDataSourceProvider,
            Provider subscriptionCacheProvider,
            Provider eventLoggerProvider,
            Provider mainThreadDispatcherProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.subscriptionRemoteDataSourceProvider = subscriptionRemoteDataSourceProvider;
        this.subscriptionCacheProvider = subscriptionCacheProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
    }
    @Override
    public Object get() {
        // Arguments follow the view model constructor's parameter order.
        return new NotificationSetupViewModel(
                applicationProvider.get(),
                androidFacadeProvider.get(),
                accountRepositoryProvider.get(),
                dispatcherProvider.get(),
                subscriptionRemoteDataSourceProvider.get(),
                subscriptionCacheProvider.get(),
                eventLoggerProvider.get(),
                mainThreadDispatcherProvider.get()
        );
    }
}
