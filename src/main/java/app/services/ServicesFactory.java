package app.services;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import dependency.InstanceProvider;

/**
 * Builds a AlroLiaSubtopicViewModel from six providers.
 */
public final class ServicesFactory implements InstanceProvider {
    public final InstanceProvider<Context> context;
    public final InstanceProvider<AccountRepository> accountRepositoryProvider;
    public final InstanceProvider<ImageLoader> imageLoaderProvider;
    public final InstanceProvider<EventLogger> eventLoggerProvider;
    public final InstanceProvider<AndroidFacade> androidFacadeProvider;
    public final InstanceProvider<Application> application;

    public ServicesFactory(
            InstanceProvider<Context> context,
            InstanceProvider<AccountRepository> accountRepositoryProvider,
            InstanceProvider<ImageLoader> imageLoaderProvider,
            InstanceProvider<EventLogger> eventLoggerProvider,
            InstanceProvider<AndroidFacade> androidFacadeProvider,
            InstanceProvider<Application> application
    ) {
        this.context = context;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.application = application;
    }

    @Override
    public final Object get() {
        // Each call creates a new view model. Both context and application are resolved and
        // passed, in this positional order, which must match the view model's constructor.
        return new AlroLiaSubtopicViewModel(
                this.context.get(),
                this.accountRepositoryProvider.get(),
                this.imageLoaderProvider.get(),
                this.eventLoggerProvider.get(),
                this.androidFacadeProvider.get(),
                this.application.get()
        );
    }
}
