package app.deposits.open;

import app.accounts2.AccountSource;
import app.drameza.TermDepositApi;
import javax.inject.Provider;

/**
 * Provider that builds a new TermDepositOpener on every get call, with the API client first and
 * the account source second.
 */
public final class TermDepositOpenerFactory implements Provider {
    public final Provider<TermDepositApi> clientProvider;
    public final Provider<AccountSource> gatewayProvider;

    public TermDepositOpenerFactory(Provider<TermDepositApi> clientProvider, Provider<AccountSource> gatewayProvider) {
        this.clientProvider = clientProvider;
        this.gatewayProvider = gatewayProvider;
    }

    /**
     * Both dependencies are fetched on each call, so their scoping is decided by the injected
     * providers.
     */
    @Override public Object get() {
        TermDepositApi clientInstance = clientProvider.get();
        AccountSource gatewayInstance = gatewayProvider.get();
        return new TermDepositOpener(clientInstance, gatewayInstance);
    }
}
