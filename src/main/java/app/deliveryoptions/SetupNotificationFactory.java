/*
 * Provider that assembles a DocumentsProvider from six injected providers. Each get() asks every
 * provider for a value and passes them, in constructor order, to a new DocumentsProvider. No
 * instance is cached here, so whether dependencies are shared depends on the providers supplied.
 */
package app.deliveryoptions;

import android.app.Application;

import accounts3.AccountRepository;
import documents.DocumentOptionsProvider;
import javax.inject.Provider;
import app.session4.SessionStateListener;

/**
 * Declared with the raw Provider type, so get() returns Object and callers must cast the result.
 */
public final class SetupNotificationFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<SessionStateListener> sessionStateListenerProvider;
    public final Provider<DeliveryOptionsApi> deliveryOptionsApiProvider;
    public final Provider<DeliveryOptionActions> actionsProvider;
    public final Provider<DocumentOptionsProvider> optionsProvider;
    public final Provider<AccountRepository> accountRepositoryProvider;

    public SetupNotificationFactory(
            Provider<Application> applicationProvider,
            Provider<SessionStateListener> sessionStateListenerProvider,
            Provider<DeliveryOptionsApi> deliveryOptionsApiProvider,
            Provider<DeliveryOptionActions> actionsProvider,
            Provider<DocumentOptionsProvider> optionsProvider,
            Provider<AccountRepository> accountRepositoryProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.sessionStateListenerProvider = sessionStateListenerProvider;
        this.deliveryOptionsApiProvider = deliveryOptionsApiProvider;
        this.actionsProvider = actionsProvider;
        this.optionsProvider = optionsProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }
    @Override
    public Object get() {
        // Argument order follows the DocumentsProvider constructor. Any new dependency needs a
        // field, a constructor parameter and a get() call here.
        return new DocumentsProvider(
                applicationProvider.get(),
                sessionStateListenerProvider.get(),
                deliveryOptionsApiProvider.get(),
                actionsProvider.get(),
                optionsProvider.get(),
                accountRepositoryProvider.get()
        );
    }
}
