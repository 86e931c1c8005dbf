package app.customerdetails.dialogs;

import android.content.Context;

import app.injection.BalanceProviderFactory;
import app.injection.CoreProviderFactory;

import accounts3.AccountRepository;

import accounts.actions.AccountActionsView;

import app.android.AndroidFacade;

import app.coroutines3.DispatcherProvider;

import customerdetails.CustomerDetailsView;

import app.documentoptions.DocumentOptionsProvider;

import app.logging3.ErrorLogger;

import notifications.subscriptions.SubscriptionCache;
import notifications.subscriptions.SubscriptionRemoteDataSource;

/**
 * Creates a new NotificationSettingsViewModel on every get(); nothing is cached in this factory.
 */
public final class DetailsPresenterFactory implements fc.a_2 {
    public final fc.a_2<CustomerDetailsView> customerDetailsViewProvider;
    public final fc.a_2<DocumentOptionsProvider> documentOptionsProvider;
    public final fc.a_2<AccountRepository> accountRepositoryProvider;
    public final fc.a_2<AccountActionsView> accountActionsViewProvider;
    public final fc.a_2<SubscriptionCache> subscriptionCacheProvider;
    public final fc.a_2<DispatcherProvider> dispatcherProvider;
    public final fc.a_2<SubscriptionRemoteDataSource> subscriptionRemoteDataSourceProvider;
    public final fc.a_2<ErrorLogger> errorLoggerProvider;
    public final fc.a_2<Context> contextProvider;
    public final fc.a_2<AndroidFacade> androidFacadeProvider;

    /**
     * Arguments are stored by position. The core and balance factory arguments fill the dispatcher
     * and AndroidFacade slots, so argument order has to match field order exactly.
     */
    public DetailsPresenterFactory(fc.a_2 provider, fc.a_2 provider2, fc.a_2 provider3, fc.a_2 provider4, fc.a_2 provider5, CoreProviderFactory coreProviderFactory, fc.a_2 provider6, fc.a_2 provider7, fc.a_2 provider8, BalanceProviderFactory balanceProviderFactory) {
        this.customerDetailsViewProvider = provider;
        this.documentOptionsProvider = provider2;
        this.accountRepositoryProvider = provider3;
        this.accountActionsViewProvider = provider4;
        this.subscriptionCacheProvider = provider5;
        this.dispatcherProvider = coreProviderFactory;
        this.subscriptionRemoteDataSourceProvider = provider6;
        this.errorLoggerProvider = provider7;
        this.contextProvider = provider8;
        this.androidFacadeProvider = balanceProviderFactory;
    }

    @Override
    public final Object get() {
        // Each provider's get() is called once per view model, in field order; that order must
        // match the NotificationSettingsViewModel constructor.
        return new NotificationSettingsViewModel(this.customerDetailsViewProvider.get(), this.documentOptionsProvider.get(), this.accountRepositoryProvider.get(), this.accountActionsViewProvider.get(), this.subscriptionCacheProvider.get(), this.dispatcherProvider.get(), this.subscriptionRemoteDataSourceProvider.get(), this.errorLoggerProvider.get(), this.contextProvider.get(), this.androidFacadeProvider.get());
    }
}
