package app.di13;

import accounts3.AccountRepository;
import app.clock2.ClockProvider;
import app.drameza.TermDepositRepository;

/**
 * Builds a new TermDepositViewModel on every get(). Each dependency is pulled from its provider at
 * that moment, so any reuse depends on the providers passed in.
 */
public final class DependenciesProvider implements javax.inject.Provider {
    public final javax.inject.Provider<TermDepositRepository> firstProvider;

    public final javax.inject.Provider<AccountRepository> secondProvider;

    public final javax.inject.Provider<ClockProvider> thirdProvider;

    public DependenciesProvider(javax.inject.Provider<TermDepositRepository> firstInstanceProvider, javax.inject.Provider<AccountRepository> secondInstanceProvider, javax.inject.Provider<ClockProvider> thirdInstanceProvider) {
        this.firstProvider = firstInstanceProvider;
        this.secondProvider = secondInstanceProvider;
        this.thirdProvider = thirdInstanceProvider;
    }

    @Override
    public final Object get() {
        TermDepositRepository termDepositRepository = firstProvider.get();
        AccountRepository accountRepository = secondProvider.get();
        ClockProvider clockProvider = thirdProvider.get();
        return new TermDepositViewModel(termDepositRepository, accountRepository, clockProvider);
    }
}
