/*
 * A javax.inject Provider that assembles a NotificationSettingsViewModel. The constructor stores
 * ten dependency providers, two of which arrive as concrete factory types and are cast to
 * Provider. Each get() call asks every provider for a value in field order and passes the results
 * positionally to the view model constructor. The factory itself keeps no built instance.
 */
package app.customerdetails.dialogs;

import android.content.Context;

import app.injection.BalanceProviderFactory;
import app.injection.CoreProviderFactory;

import accounts3.AccountRepository;

import accounts.actions.AccountActionsView;

import app.android.AndroidFacade;

import app.coroutines3.DispatcherProvider;

import customerdetails.CustomerDetailsView;

import documents.DocumentOptionsProvider;

import app.logging3.ErrorLogger;

import notifications.subscriptions.SubscriptionCache;
import notifications.subscriptions.SubscriptionRemoteDataSource;

public final class DetailsPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<CustomerDetailsView> customerDetailsViewProvider;
    public final javax.inject.Provider<DocumentOptionsProvider> documentOptionsProvider;
    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    public final javax.inject.Provider<AccountActionsView> accountActionsViewProvider;
    public final javax.inject.Provider<SubscriptionCache> subscriptionCacheProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    public final javax.inject.Provider<SubscriptionRemoteDataSource> subscriptionRemoteDataSourceProvider;
    public final javax.inject.Provider<ErrorLogger> errorLoggerProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

    /**
     * Position carries meaning: the sixth argument supplies the DispatcherProvider and the tenth
     * the AndroidFacade. Each argument must match the view model constructor's parameter order
     * used in get().
     */
    public DetailsPresenterFactory(javax.inject.Provider customerDetailsViewProvider, javax.inject.Provider documentOptionsProvider, javax.inject.Provider accountRepositoryProvider, javax.inject.Provider accountActionsViewProvider, javax.inject.Provider subscriptionCacheProvider, CoreProviderFactory coreProviderFactory, javax.inject.Provider subscriptionRemoteDataSourceProvider, javax.inject.Provider errorLoggerProvider, javax.inject.Provider contextProvider, BalanceProviderFactory balanceProviderFactory) {
        this.customerDetailsViewProvider = customerDetailsViewProvider;
        this.documentOptionsProvider = documentOptionsProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.accountActionsViewProvider = accountActionsViewProvider;
        this.subscriptionCacheProvider = subscriptionCacheProvider;
        // The cast succeeds only if CoreProviderFactory implements javax.inject.Provider;
        // otherwise construction fails with ClassCastException. Its element type is not checked
        // here, so a provider of the wrong type would only fail inside get().
        this.dispatcherProvider = (javax.inject.Provider) coreProviderFactory;
        this.subscriptionRemoteDataSourceProvider = subscriptionRemoteDataSourceProvider;
        this.errorLoggerProvider = errorLoggerProvider;
        this.contextProvider = contextProvider;
        // Same rule as the dispatcher cast: BalanceProviderFactory must be a Provider, and its
        // values must be AndroidFacade instances.
        this.androidFacadeProvider = (javax.inject.Provider) balanceProviderFactory;
    }

    @Override
    public final Object get() {
        // Builds a fresh view model on each call. Whether the dependencies are shared depends on
        // each provider, because this class only forwards their get() results; an exception from
        // any provider means no view model is built.
        return new NotificationSettingsViewModel(this.customerDetailsViewProvider.get(), this.documentOptionsProvider.get(), this.accountRepositoryProvider.get(), this.accountActionsViewProvider.get(), this.subscriptionCacheProvider.get(), this.dispatcherProvider.get(), this.subscriptionRemoteDataSourceProvider.get(), this.errorLoggerProvider.get(), this.contextProvider.get(), this.androidFacadeProvider.get());
    }
}
