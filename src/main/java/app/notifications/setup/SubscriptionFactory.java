/*
 * Provider that creates a new AmountSelectViewModel on every get(), from the application and a
 * main-thread dispatcher. The dispatcher provider is taken as a raw Provider, so its type is
 * checked only when get() uses it.
 */
package app.notifications.setup;

import android.app.Application;

import app.injection.AppSingletonProvider;
import javax.inject.Provider;
import app.threading.MainThreadDispatcher;

public final class SubscriptionFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;

    public SubscriptionFactory(
            AppSingletonProvider applicationProvider,
            Provider mainThreadDispatcherProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
    }
    @Override
    public Object get() {
        return new AmountSelectViewModel(
                applicationProvider.get(),
                mainThreadDispatcherProvider.get()
        );
    }
}
