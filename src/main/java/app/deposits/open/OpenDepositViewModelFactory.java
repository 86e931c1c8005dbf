package app.deposits.open;

import accounts3.AccountRepository;
import app.media.ImageLoader;
import app.drameza.TermDepositApi;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.accountstermdeposits.openv2.logic.OpenTermDepositViewModel;

/**
 * Provider that builds a new OpenTermDepositViewModel on every get call from five injected
 * providers.
 */
public final class OpenDepositViewModelFactory implements Provider {
    public final Provider<AccountRepository> validatorProvider;
    public final Provider<OpenDepositUseCase> useCaseProvider;
    public final Provider<OpenDepositCallbacks> callbacksProvider;
    public final Provider<TermDepositApi> gatewayProvider;
    public final Provider<ImageLoader> balanceProvider;

    public OpenDepositViewModelFactory(
        Provider<TermDepositApi> gatewayProvider,
        Provider<ImageLoader> balanceProvider,
        Provider<OpenDepositUseCase> useCaseProvider,
        Provider<OpenDepositCallbacks> callbacksProvider,
        Provider<AccountRepository> validatorProvider
    ) {
        this.gatewayProvider = gatewayProvider;
        this.balanceProvider = balanceProvider;
        this.useCaseProvider = useCaseProvider;
        this.callbacksProvider = callbacksProvider;
        this.validatorProvider = validatorProvider;
    }

    /**
     * Each provider is read once per call, so whether instances are shared between view models
     * depends only on those providers.
     */
    @Override public Object get() {
        TermDepositApi gatewayInstance = gatewayProvider.get();
        ImageLoader balanceInstance = balanceProvider.get();
        OpenDepositUseCase useCaseInstance = useCaseProvider.get();
        OpenDepositCallbacks callbacksInstance = callbacksProvider.get();
        AccountRepository validatorInstance = validatorProvider.get();

        // Arguments follow the view model's constructor order (API, image loader, use case,
        // callbacks, repository), which differs from the field order.
        return new OpenTermDepositViewModel(
            gatewayInstance, balanceInstance, useCaseInstance, callbacksInstance, validatorInstance
        );
    }
}
