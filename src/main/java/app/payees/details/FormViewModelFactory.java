/*
 * Nothing is resolved when the factory is built. Each get() asks both providers at that moment and
 * returns a new view model.
 */
package app.payees.details;

import android.app.Application;

import app.injection.AppSingletonProvider;
import app.logging3.MessageLogger;

/**
 * Provider-backed factory for FormViewModel, the payee transaction details view model.
 */
public final class FormViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> application;
    public final javax.inject.Provider<MessageLogger> logger;

    /**
     * The logger provider is raw, so its type is not checked until get() passes its value on.
     */
    public FormViewModelFactory(AppSingletonProvider application, javax.inject.Provider logger) {
        this.application = application;
        this.logger = logger;
    }

    @Override
    public Object get() {
        return new FormViewModel(application.get(), logger.get());
    }
}
