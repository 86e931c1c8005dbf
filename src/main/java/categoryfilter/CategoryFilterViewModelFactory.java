/*
 * Supplies a new CategoryFilterViewModel on every get() call by taking one value from each of the
 * five injected providers and passing them straight to its constructor; nothing is cached between
 * calls.
 */
package categoryfilter;

import android.app.Application;

import activityfeed.categoryfilter.TipStorage;
import app.categoryfilter.CategoryFilterViewModel;
import app.session4.EventBusProvider;
import applynow.data.CategoryDataSource;
import javax.inject.Provider;

/**
 * Builds a CategoryFilterViewModel: the feed's and the cash flow's category filters are two
 * providers of the same type, passed in that order.
 */
public final class CategoryFilterViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    /**
     * Has the same type as cashFlowFilterProvider, so the compiler cannot catch a swap of these
     * two; the constructor and get() both keep feed first and cash flow second.
     */
    public final Provider<TipStorage> feedFilterProvider;
    public final Provider<TipStorage> cashFlowFilterProvider;
    public final Provider<EventBusProvider> eventBusProvider;
    public final Provider<CategoryDataSource> categoryDataSourceProvider;

    public CategoryFilterViewModelFactory(Provider<Application> applicationProvider, Provider<TipStorage> feedFilterProvider,
            Provider<TipStorage> cashFlowFilterProvider, Provider<EventBusProvider> eventBusProvider,
            Provider<CategoryDataSource> categoryDataSourceProvider) {
        this.applicationProvider = applicationProvider;
        this.feedFilterProvider = feedFilterProvider;
        this.cashFlowFilterProvider = cashFlowFilterProvider;
        this.eventBusProvider = eventBusProvider;
        this.categoryDataSourceProvider = categoryDataSourceProvider;
    }

    @Override
    public final Object get() {
        // The providers are asked for their values here, in constructor order, so a provider that
        // throws stops the build before any ViewModel exists.
        return new CategoryFilterViewModel(applicationProvider.get(), feedFilterProvider.get(), cashFlowFilterProvider.get(),
                eventBusProvider.get(), categoryDataSourceProvider.get());
    }
}
