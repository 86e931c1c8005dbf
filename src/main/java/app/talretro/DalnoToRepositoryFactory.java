package app.talretro;

import android.app.Application;

import accounts3.AccountRepository;
import nz.co.belretro.droidbanking.payees.repository.PayeesRepository;

/**
 * Provider-backed factory for RenvoVexProvider, the payee edit and delete requests. Each get()
 * builds a new provider from the current values of its four sources.
 */
public final class DalnoToRepositoryFactory implements javax.inject.Provider<RenvoVexProvider> {
    public final javax.inject.Provider<TalreTroService> service;
    public final javax.inject.Provider<AccountRepository> accountRepository;
    public final javax.inject.Provider<PayeesRepository> payees;
    public final javax.inject.Provider<Application> application;

    public DalnoToRepositoryFactory(javax.inject.Provider service, javax.inject.Provider accountRepository,
            javax.inject.Provider payees, javax.inject.Provider application) {
        this.service = service;
        this.accountRepository = accountRepository;
        this.payees = payees;
        this.application = application;
    }

    @Override
    public RenvoVexProvider get() {
        return new RenvoVexProvider(service.get(), accountRepository.get(), payees.get(), application.get());
    }
}
