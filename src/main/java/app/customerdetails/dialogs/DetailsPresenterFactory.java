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

/**
 * Creates a new NotificationSettingsViewModel on every get(); nothing is cached in this factory.
 */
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
     * Arguments are stored by position. The core and balance factory arguments fill the dispatcher
     * and AndroidFacade slots, so argument order has to match field order exactly.
     */
    public DetailsPresenterFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, CoreProviderFactory coreProviderFactory, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, BalanceProviderFactory balanceProviderFactory) {
        this.customerDetailsViewProvider = provider;
        this.documentOptionsProvider = provider2;
        this.accountRepositoryProvider = provider3;
        this.accountActionsViewProvider = provider4;
        this.subscriptionCacheProvider = provider5;
        this.dispatcherProvider = (javax.inject.Provider) coreProviderFactory;
        this.subscriptionRemoteDataSourceProvider = provider6;
        this.errorLoggerProvider = provider7;
        this.contextProvider = provider8;
        this.androidFacadeProvider = (javax.inject.Provider) balanceProviderFactory;
    }

    @Override
    public final Object get() {
        // Each provider's get() is called once per view model, in field order; that order must
        // match the NotificationSettingsViewModel constructor.
        return new NotificationSettingsViewModel(this.customerDetailsViewProvider.get(), this.documentOptionsProvider.get(), this.accountRepositoryProvider.get(), this.accountActionsViewProvider.get(), this.subscriptionCacheProvider.get(), this.dispatcherProvider.get(), this.subscriptionRemoteDataSourceProvider.get(), this.errorLoggerProvider.get(), this.contextProvider.get(), this.androidFacadeProvider.get());
    }
}
