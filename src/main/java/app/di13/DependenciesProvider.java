package app.di13;

import accounts3.AccountRepository;
import app.clock2.ClockProvider;
import app.drameza.TermDepositRepository;

/**
 * Builds a new TermDepositViewModel on every get(). Each dependency is pulled from its provider at
 * that moment, so any reuse depends on the providers passed in.
 */
public final class DependenciesProvider implements fc.a_2 {
    public final fc.a_2<TermDepositRepository> firstProvider;

    public final fc.a_2<AccountRepository> secondProvider;

    public final fc.a_2<ClockProvider> thirdProvider;

    public DependenciesProvider(fc.a_2<TermDepositRepository> firstInstanceProvider, fc.a_2<AccountRepository> secondInstanceProvider, fc.a_2<ClockProvider> thirdInstanceProvider) {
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
