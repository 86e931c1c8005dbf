/*
 * Builds a new TermDepositViewModel on every get(). It first takes a TermDepositRepository, an
 * AccountRepository and a ClockProvider from the three injected providers, in that order, and
 * passes them to the constructor. Nothing is cached here, so each call returns a distinct view
 * model, even when the providers hand back the same inputs.
 */
package app.di13;

import accounts3.AccountRepository;
import app.clock2.ClockProvider;
import app.drameza.TermDepositRepository;

public final class DependenciesProvider implements javax.inject.Provider {
    public final javax.inject.Provider<TermDepositRepository> termDepositRepositoryProvider;

    public final javax.inject.Provider<AccountRepository> accountRepositoryProvider;

    public final javax.inject.Provider<ClockProvider> clockProviderProvider;

    public DependenciesProvider(javax.inject.Provider<TermDepositRepository> termDepositRepositoryProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<ClockProvider> clockProviderProvider) {
        this.termDepositRepositoryProvider = termDepositRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.clockProviderProvider = clockProviderProvider;
    }

    @Override
    public final Object get() {
        TermDepositRepository termDepositRepository = termDepositRepositoryProvider.get();
        AccountRepository accountRepository = accountRepositoryProvider.get();
        ClockProvider clockProvider = clockProviderProvider.get();
        return new TermDepositViewModel(termDepositRepository, accountRepository, clockProvider);
    }
}
