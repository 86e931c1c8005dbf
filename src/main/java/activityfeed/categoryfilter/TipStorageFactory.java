package activityfeed.categoryfilter;

import app.prefs.PreferenceStore;
import applynow.data.CategoryDataSource;
import dependency.InstanceProvider;

/**
 * Builds a SharedPrefsCategoryFilter as the TipStorage implementation.
 */
public final class TipStorageFactory implements InstanceProvider {
    public final InstanceProvider<PreferenceStore> preferenceStore;
    public final InstanceProvider<CategoryDataSource> tipRepository;

    public TipStorageFactory(
            InstanceProvider<PreferenceStore> preferenceStore,
            InstanceProvider<CategoryDataSource> categoryDataSource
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
