/*
 * Builds a new TermDepositOpener on each get call from the current TermDepositApi and
 * AccountSource instances taken from the two stored providers.
 */
package app.deposits.open;

import app.accounts2.AccountSource;
import app.drameza.TermDepositApi;
import javax.inject.Provider;

public final class TermDepositOpenerFactory implements Provider {
    public final Provider<TermDepositApi> termDepositApiProvider;
    public final Provider<AccountSource> accountSourceProvider;

    public TermDepositOpenerFactory(Provider<TermDepositApi> termDepositApiProvider, Provider<AccountSource> accountSourceProvider) {
        this.termDepositApiProvider = termDepositApiProvider;
        this.accountSourceProvider = accountSourceProvider;
    }

    /**
     * The API provider is read before the account source provider. The raw Provider type returns
     * Object, so callers must cast the result.
     */
    @Override public Object get() {
        TermDepositApi termDepositApiInstance = termDepositApiProvider.get();
        AccountSource accountSourceInstance = accountSourceProvider.get();
        return new TermDepositOpener(termDepositApiInstance, accountSourceInstance);
    }
}
