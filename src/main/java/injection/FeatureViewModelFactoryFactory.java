/*
 * This is a javax.inject Provider that builds a new FeatureViewModelFactory on each get. It reads
 * the creators map from the wrapped provider at that call, not when this provider is built.
 */
package injection;

import java.util.Map;

import app.injection.FeatureViewModelFactory;
import javax.inject.Provider;

/**
 * Builds the FeatureViewModelFactory over the map of view-model creators the map provider yields.
 */
public final class FeatureViewModelFactoryFactory implements Provider<FeatureViewModelFactory> {
    public final Provider<? extends Map> creatorsProvider;

    public FeatureViewModelFactoryFactory(Provider<? extends Map> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    public static FeatureViewModelFactoryFactory create(Provider<? extends Map> creatorsProvider) {
        return new FeatureViewModelFactoryFactory(creatorsProvider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public FeatureViewModelFactory get() {
        // The raw Map goes through unchecked, and two get calls give two separate factories.
        return new FeatureViewModelFactory(creatorsProvider.get());
    }
}
