package activityfeed2;

import android.app.Application;

import accounts3.AccountRepository;
import activityfeed.categoryfilter.TipStorage;
import app.android.AndroidFacade;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;
import app.session4.EventBusProvider;
import applynow.data.CategoryDataSource;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a new ActivityFeedViewModel on every get(), calling each of the eleven providers once.
 * Trust the type arguments over the field names: transactionsProvider supplies an
 * EventBusProvider, budgetProvider an ErrorLogger and categoryProvider a DispatcherProvider.
 */
public final class FeedViewModelFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Application> applicationProvider;

    public final javax.inject.Provider<AccountRepository> accountsProvider;

    public final javax.inject.Provider<EventBusProvider> transactionsProvider;

    public final javax.inject.Provider<ErrorLogger> budgetProvider;

    public final javax.inject.Provider<DispatcherProvider> categoryProvider;

    public final javax.inject.Provider<TipStorage> filterProvider;

    public final javax.inject.Provider<CategoryDataSource> analyticsProvider;

    public final javax.inject.Provider<PreferenceStore> searchProvider;

    public final javax.inject.Provider<EventLogger> sessionProvider;

    public final javax.inject.Provider<SpanStyler> utilProvider;

    public final javax.inject.Provider<AndroidFacade> configProvider;

    public FeedViewModelFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AccountRepository> accountsProvider, javax.inject.Provider<EventBusProvider> transactionsProvider, javax.inject.Provider<ErrorLogger> budgetProvider, javax.inject.Provider<DispatcherProvider> categoryProvider, javax.inject.Provider<TipStorage> filterProvider, javax.inject.Provider<CategoryDataSource> analyticsProvider, javax.inject.Provider<PreferenceStore> searchProvider, javax.inject.Provider<EventLogger> sessionProvider, javax.inject.Provider<SpanStyler> utilProvider, javax.inject.Provider<AndroidFacade> configProvider) { 
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.transactionsProvider = transactionsProvider;
        this.budgetProvider = budgetProvider;
        this.categoryProvider = categoryProvider;
        this.filterProvider = filterProvider;
        this.analyticsProvider = analyticsProvider;
        this.searchProvider = searchProvider;
        this.sessionProvider = sessionProvider;
        this.utilProvider = utilProvider;
        this.configProvider = configProvider;
  
    }

    @Override
    public final Object get() {
        // Providers are read left to right in field order, which must follow the view model
        // constructor's parameter order.
        return new ActivityFeedViewModel(
                applicationProvider.get(),
                accountsProvider.get(),
                transactionsProvider.get(),
                budgetProvider.get(),
                categoryProvider.get(),
                filterProvider.get(),
                analyticsProvider.get(),
                searchProvider.get(),
                sessionProvider.get(),
                utilProvider.get(),
                configProvider.get());
    }

}
