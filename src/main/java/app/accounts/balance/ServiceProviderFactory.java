/*
 * Builds either an account-balances provider or an account-actions presenter from seven injected
 * providers, picking one by a fixed index set at construction. Each get call reads all seven
 * providers again and constructs a new instance, casting each value to what the chosen case
 * expects. Only the first slot holds the same type, a Context, in both cases, and the other six
 * slots change meaning with the index.
 */
package app.accounts.balance;

import android.content.Context;

import app.android.AndroidFacade;
import app.accounts.authorisation.AccountActionsPresenter;
import app.intent.FeatureModulesProvider;
import app.logging3.MessageLogger;
import app.network3.LoginListener;
import app.network3.NetworkService;
import accounts3.AccountRepository;
import nz.co.belretro.droidbanking.features.accounts.balances.logic.providers.AccountBalancesProviderImpl;
import app.launchdarkly.LaunchDarklyProvider;
import releasecontrol.ReleaseControlProvider;
import summaries.AccountSummaryProvider;
import app.prefs.PreferenceStore;

public final class ServiceProviderFactory implements javax.inject.Provider {
    /**
     * 0 selects AccountBalancesProviderImpl, and every other value, negatives included, selects
     * AccountActionsPresenter.
     */
    public final int caseIndex;
    public final javax.inject.Provider contextProvider;
    public final javax.inject.Provider fifthProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider seventhProvider;
    public final javax.inject.Provider sixthProvider;
    public final javax.inject.Provider thirdProvider;

    /**
     * The seven providers are untyped and kept in argument order, so the wiring must line each
     * slot up with the case chosen by caseIndex; a mismatch surfaces only as a ClassCastException
     * when get runs.
     */
    public ServiceProviderFactory(javax.inject.Provider contextProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider, javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    // caseIndex selects which of the bound types is built from the seven providers
    @Override
    public final Object get() {
        AccountBalancesProviderImpl accountBalancesProviderImpl;
        AccountActionsPresenter accountActionsPresenter;
        switch (this.caseIndex) {
            case 0:
                Context context = (Context) this.contextProvider.get();
                // In this case slot two is a PreferenceStore, slot four a FeatureModulesProvider
                // and slot seven a ReleaseControlProvider.
                PreferenceStore preferenceStore = (PreferenceStore) this.secondProvider.get();
                AccountSummaryProvider accountSummaryProvider = (AccountSummaryProvider) this.thirdProvider.get();
                FeatureModulesProvider featureModulesProvider = (FeatureModulesProvider) this.fourthProvider.get();
                AndroidFacade androidFacade = (AndroidFacade) this.fifthProvider.get();
                LaunchDarklyProvider launchDarklyProvider = (LaunchDarklyProvider) this.sixthProvider.get();
                ReleaseControlProvider releaseControlProvider = (ReleaseControlProvider) this.seventhProvider.get();
                accountBalancesProviderImpl = new AccountBalancesProviderImpl(context, preferenceStore, accountSummaryProvider, featureModulesProvider, androidFacade, launchDarklyProvider, releaseControlProvider);
                return accountBalancesProviderImpl;
            default:
                Context context2 = (Context) this.contextProvider.get();
                // Here the ReleaseControlProvider moves to slot four and the
                // FeatureModulesProvider to slot five, while slots two, three, six and seven carry
                // network, login, repository and logging objects.
                NetworkService networkService = (NetworkService) this.secondProvider.get();
                LoginListener loginListener = (LoginListener) this.thirdProvider.get();
                ReleaseControlProvider releaseControlProvider2 = (ReleaseControlProvider) this.fourthProvider.get();
                FeatureModulesProvider featureModulesProvider2 = (FeatureModulesProvider) this.fifthProvider.get();
                AccountRepository accountsRepository = (AccountRepository) this.sixthProvider.get();
                MessageLogger messageLogger = (MessageLogger) this.seventhProvider.get();
                // Arguments go in the presenter constructor's order, which mirrors the slot order.
                accountActionsPresenter = new AccountActionsPresenter(context2, networkService, loginListener, releaseControlProvider2, featureModulesProvider2, accountsRepository, messageLogger);
                return accountActionsPresenter;
        }
    }
}
