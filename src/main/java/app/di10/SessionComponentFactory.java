/*
 * Builds a new SessionComponent on each get() from a category data source, the application, a
 * personal finance API and a target source, each pulled from its own provider at that moment.
 */
package app.di10;

import android.app.Application;

import javax.inject.Provider;

import activity.cashflow.PersonalFinanceApi;
import activity.cashflow.TargetSource;
import applynow.data.CategoryDataSource;

public final class SessionComponentFactory implements Provider {
    public final Provider<CategoryDataSource> categoryDataSourceProvider;
    public final Provider<Application> appProvider;
    public final Provider<PersonalFinanceApi> personalFinanceApiProvider;
    public final Provider<TargetSource> targetSourceProvider;

    /**
     * Only stores the four providers; no dependency is created until get().
     */
    public SessionComponentFactory(
            Provider<CategoryDataSource> categoryDataSourceProvider,
            Provider<Application> appProvider,
            Provider<PersonalFinanceApi> personalFinanceApiProvider,
            Provider<TargetSource> targetSourceProvider
    ) {
        this.categoryDataSourceProvider = categoryDataSourceProvider;
        this.appProvider = appProvider;
        this.personalFinanceApiProvider = personalFinanceApiProvider;
        this.targetSourceProvider = targetSourceProvider;
    }

    @Override
    public final Object get() {
        // Each provider is called once, in field order, and the values are passed to
        // SessionComponent in the same order, so every get() produces a separate component.
        CategoryDataSource categoryDataSource = categoryDataSourceProvider.get();
        Application app = appProvider.get();
        PersonalFinanceApi personalFinanceApi = personalFinanceApiProvider.get();
        TargetSource targetSource = targetSourceProvider.get();
        return new SessionComponent(categoryDataSource, app, personalFinanceApi, targetSource);
    }
}
