/*
 * Provider that builds a SharedPrefsCategoryFilter from a preference store and a category data
 * source. Each of the two is fetched from its own provider when get runs.
 */
package activityfeed.categoryfilter;

import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;
import javax.inject.Provider;

public final class TipStorageFactory implements Provider {
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<CategoryDataSource> categoryDataSource;

    public TipStorageFactory(
            Provider<PreferenceStore> preferenceStore,
            Provider<CategoryDataSource> categoryDataSource
    ) {
        this.preferenceStore = preferenceStore;
        this.categoryDataSource = categoryDataSource;
    }

    /**
     * The raw Provider type is implemented, so the return type is Object and callers must cast the
     * result.
     */
    @Override
    public final Object get() {
        // Each call creates a new filter.
        return new SharedPrefsCategoryFilter(preferenceStore.get(), categoryDataSource.get());
    }
}
