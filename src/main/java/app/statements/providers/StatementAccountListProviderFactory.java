/*
 * Provider that builds an AccountStatementsRepository from three injected providers. It asks each
 * provider for a value on every get call, so each call yields a new repository.
 */
package app.statements.providers;

import documents.DocumentsIDSService;
import documents.DocumentsService;
import app.launchdarkly.LaunchDarklyProvider;
import app.injection.MibRetrofitFactory;
import app.injection.RetrofitFactory;

import javax.inject.Provider;

public final class StatementAccountListProviderFactory implements Provider {
    public final Provider<LaunchDarklyProvider> accountSource;
    public final Provider<DocumentsIDSService> accountProvider;
    public final Provider<DocumentsService> statementRepository;

    /**
     * The RetrofitFactory argument fills statementRepository, the DocumentsService source, and the
     * MibRetrofitFactory argument fills accountProvider, the DocumentsIDSService source, whatever
     * the parameter names suggest.
     */
    public StatementAccountListProviderFactory(Provider source, RetrofitFactory documentsService, MibRetrofitFactory ids) {
        this.accountSource = source;
        this.statementRepository = documentsService;
        this.accountProvider = ids;
    }

    @Override
    public final Object get() {
        LaunchDarklyProvider instance = this.accountSource.get();
        DocumentsService instance2 = this.statementRepository.get();
        DocumentsIDSService instance3 = this.accountProvider.get();
        return new AccountStatementsRepository(instance, instance2, instance3);
    }
}
