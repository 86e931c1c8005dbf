/*
 * Supplies a new OpenTermDepositViewModel on each get call, built from five injected providers.
 * The constructor only stores the providers. Each get takes one instance from every provider, in
 * the order API, image loader, use case, callbacks and account repository, and passes them to the
 * view model in that same order. Whether those instances are shared or new depends on each
 * provider.
 */
package app.deposits.open;

import accounts3.AccountRepository;
import app.media.ImageLoader;
import app.drameza.TermDepositApi;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel;

public final class OpenDepositViewModelFactory implements Provider {
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<OpenDepositUseCase> useCaseProvider;
    public final Provider<OpenDepositCallbacks> callbacksProvider;
    public final Provider<TermDepositApi> termDepositApiProvider;
    public final Provider<ImageLoader> imageLoaderProvider;

    /**
     * Parameter order differs from field declaration order, so callers must match providers to
     * these parameter names, not to the field list.
     */
    public OpenDepositViewModelFactory(
        Provider<TermDepositApi> termDepositApiProvider,
        Provider<ImageLoader> imageLoaderProvider,
        Provider<OpenDepositUseCase> useCaseProvider,
        Provider<OpenDepositCallbacks> callbacksProvider,
        Provider<AccountRepository> accountRepositoryProvider
    ) {
        this.termDepositApiProvider = termDepositApiProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.useCaseProvider = useCaseProvider;
        this.callbacksProvider = callbacksProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    /**
     * Raw Provider type means callers receive an Object and must cast it to
     * OpenTermDepositViewModel.
     */
    @Override public Object get() {
        TermDepositApi termDepositApiInstance = termDepositApiProvider.get();
        ImageLoader imageLoaderInstance = imageLoaderProvider.get();
        OpenDepositUseCase useCaseInstance = useCaseProvider.get();
        OpenDepositCallbacks callbacksInstance = callbacksProvider.get();
        AccountRepository accountRepositoryInstance = accountRepositoryProvider.get();

        return new OpenTermDepositViewModel(
            termDepositApiInstance, imageLoaderInstance, useCaseInstance, callbacksInstance, accountRepositoryInstance
        );
    }
}
