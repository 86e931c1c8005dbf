/*
 * Builds a new AppStateViewModel on each get call from the application and image loader providers.
 * The application comes from an AppSingletonProvider. The image loader provider is raw, so its
 * type is not checked when the factory is built.
 */
package app.viewmodel.factory;

import android.app.Application;

import app.injection.AppSingletonProvider;
import app.media.ImageLoader;

public final class AppStateFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<ImageLoader> imageLoaderProvider;

    public AppStateFactory(
            AppSingletonProvider applicationProvider,
            javax.inject.Provider imageLoaderProvider

    ) {
        this.applicationProvider = applicationProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public Object get() {
        return new AppStateViewModel(
                applicationProvider.get(),
                imageLoaderProvider.get()
        );
    }
}
