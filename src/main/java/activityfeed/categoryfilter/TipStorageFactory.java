package activityfeed.categoryfilter;

import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;
import javax.inject.Provider;

/**
 * Builds a SharedPrefsCategoryFilter as the TipStorage implementation.
 */
public final class TipStorageFactory implements Provider {
    public final Provider<PreferenceStore> preferenceStore;
    public final Provider<CategoryDataSource> tipRepository;

    public TipStorageFactory(
            Provider<PreferenceStore> preferenceStore,
            Provider<CategoryDataSource> categoryDataSource
    ) {
        this.preferenceStore = preferenceStore;
        this.tipRepository = categoryDataSource;
    }

    @Override
    public final Object get() {
        // Each call creates a new filter. tipRepository holds the category data source provider
        // and is passed second.
        return new SharedPrefsCategoryFilter(preferenceStore.get(), tipRepository.get());
    }
}
