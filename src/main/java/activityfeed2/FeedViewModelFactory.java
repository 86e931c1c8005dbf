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
public final class FeedViewModelFactory implements fc.a_2 {

    public final fc.a_2<Application> applicationProvider;

    public final fc.a_2<AccountRepository> accountsProvider;

    public final fc.a_2<EventBusProvider> transactionsProvider;

    public final fc.a_2<ErrorLogger> budgetProvider;

    public final fc.a_2<DispatcherProvider> categoryProvider;

    public final fc.a_2<TipStorage> filterProvider;

    public final fc.a_2<CategoryDataSource> analyticsProvider;

    public final fc.a_2<PreferenceStore> searchProvider;

    public final fc.a_2<EventLogger> sessionProvider;

    public final fc.a_2<SpanStyler> utilProvider;

    public final fc.a_2<AndroidFacade> configProvider;

    public FeedViewModelFactory(fc.a_2<Application> applicationProvider, fc.a_2<AccountRepository> accountsProvider, fc.a_2<EventBusProvider> transactionsProvider, fc.a_2<ErrorLogger> budgetProvider, fc.a_2<DispatcherProvider> categoryProvider, fc.a_2<TipStorage> filterProvider, fc.a_2<CategoryDataSource> analyticsProvider, fc.a_2<PreferenceStore> searchProvider, fc.a_2<EventLogger> sessionProvider, fc.a_2<SpanStyler> utilProvider, fc.a_2<AndroidFacade> configProvider) { 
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
