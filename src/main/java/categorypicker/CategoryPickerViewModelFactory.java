/*
 * Builds a new CategoryPickerViewModel on each get() call, passing the data source, application,
 * finance API and target source to its constructor in that order.
 */
package categorypicker;

import android.app.Application;

import activity.cashflow.PersonalFinanceApi;
import activity.cashflow.TargetSource;
import app.di10.CategoryPickerViewModel;
import applynow.data.CategoryDataSource;
import javax.inject.Provider;

/**
 * Builds a CategoryPickerViewModel from its four providers, each resolved only when get() runs.
 */
public final class CategoryPickerViewModelFactory implements Provider {
    /**
     * The fields are set once by the constructor and read by get() on every call.
     */
    public final Provider<CategoryDataSource> categoryDataSourceProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<PersonalFinanceApi> personalFinanceApiProvider;
    public final Provider<TargetSource> targetSourceProvider;

    public CategoryPickerViewModelFactory(Provider<CategoryDataSource> categoryDataSourceProvider, Provider<Application> applicationProvider,
            Provider<PersonalFinanceApi> personalFinanceApiProvider, Provider<TargetSource> targetSourceProvider) {
        this.categoryDataSourceProvider = categoryDataSourceProvider;
        this.applicationProvider = applicationProvider;
        this.personalFinanceApiProvider = personalFinanceApiProvider;
        this.targetSourceProvider = targetSourceProvider;
    }

    @Override
    public final Object get() {
        // No instance is kept, so two get() calls give two separate ViewModels, each built from
        // whatever the providers return at that moment.
        return new CategoryPickerViewModel(categoryDataSourceProvider.get(), applicationProvider.get(), personalFinanceApiProvider.get(),
                targetSourceProvider.get());
    }
}
