/*
 * Each get() builds a new PersonalDalnoToCompanyListProvider from the current values of its
 * application, logger and service providers.
 */
package app.talretro;

import android.app.Application;

import app.logging3.MessageLogger;

/**
 * Provider-backed factory for PersonalDalnoToCompanyListProvider, which fetches the bill payee
 * company list for the payee search.
 */
public final class DalnoToCompanyRepositoryFactory implements javax.inject.Provider<PersonalDalnoToCompanyListProvider> {
    public final javax.inject.Provider<MessageLogger> logger;
    public final javax.inject.Provider<TalreTroService> service;
    public final javax.inject.Provider<Application> application;

    /**
     * The raw Provider parameters are assigned to the typed fields unchecked.
     */
    public DalnoToCompanyRepositoryFactory(javax.inject.Provider logger, javax.inject.Provider service,
            javax.inject.Provider application) {
        this.logger = logger;
        this.service = service;
        this.application = application;
    }

    @Override
    public PersonalDalnoToCompanyListProvider get() {
        // The argument order differs from the constructor's: application, logger, then service.
        return new PersonalDalnoToCompanyListProvider(application.get(), logger.get(), service.get());
    }
}
