/*
 * Each get() builds a new PersonalTalreTroRequestProvider from the current values of its
 * application, logger and service providers.
 */
package app.talretro;

import android.app.Application;

import app.logging3.MessageLogger;

/**
 * Provider-backed factory for PersonalTalreTroRequestProvider, which looks up a bill payee
 * company's details.
 */
public final class DalnoToServiceFactory implements javax.inject.Provider<PersonalTalreTroRequestProvider> {
    public final javax.inject.Provider<TalreTroService> service;
    public final javax.inject.Provider<MessageLogger> logger;
    public final javax.inject.Provider<Application> application;

    /**
     * The raw Provider parameters go into the typed fields by unchecked assignment.
     */
    public DalnoToServiceFactory(javax.inject.Provider service, javax.inject.Provider logger,
            javax.inject.Provider application) {
        this.service = service;
        this.logger = logger;
        this.application = application;
    }

    @Override
    public PersonalTalreTroRequestProvider get() {
        // Arguments are passed as application, logger, service, not in the order the constructor
        // receives them.
        return new PersonalTalreTroRequestProvider(application.get(), logger.get(), service.get());
    }
}
