/*
 * Creates a fresh view model on each get call. The six constructor-injected providers are
 * consulted only then, not when the factory is built, and their values are passed in a fixed
 * order.
 */
package app.services;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import javax.inject.Provider;

/**
 * Builds a AlroLiaSubtopicViewModel from six providers.
 */
public final class ServicesFactory implements Provider {
    /**
     * These fields hold providers rather than instances, so every value is fetched only inside
     * get.
     */
    public final Provider<Context> context;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<AndroidFacade> androidFacadeProvider;
    public final Provider<Application> application;

    /**
     * Stores the providers without calling any of them.
     */
    public ServicesFactory(
            Provider<Context> context,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<EventLogger> eventLoggerProvider,
            Provider<AndroidFacade> androidFacadeProvider,
            Provider<Application> application
    ) {
        this.context = context;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.application = application;
    }

    /**
     * The raw Provider type makes the return type Object, so callers must cast. Each call returns
     * a new view model, with arguments taken in the same order as the fields.
     */
    @Override
    public final Object get() {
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
