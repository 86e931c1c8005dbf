/*
 * Gathers ten providers at construction. On each get() it resolves all of them in field order and
 * hands the values, by position, to the YouWealthAccountSummaryViewModelV2 constructor. No value
 * is kept between calls, so whether the underlying dependencies are shared is decided by how each
 * provider is scoped.
 */
package app.di7;

import android.app.Application;

import javax.inject.Provider;

import accounts.actions.AccountActionsView;
import accounts.listeners.AccountActionListener;
import accounts3.AccountRepository;
import app.accountsummary.AccountSummaryProvider;
import app.android.AndroidFacade;
import app.config.AppConfig;
import app.intent.FeatureModulesProvider;
import releasecontrol.ReleaseControlProvider;
import app.util.settings.ValueSource;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountSummaryViewModelV2;

/**
 * Creates a new YouWealthAccountSummaryViewModelV2 on each get(). Field names do not follow the
 * types they supply, for example navigationProvider yields an AppConfig, so wire these by type.
 */
public final class YouWealthAccountSummaryViewModelV2Factory
        implements Provider
{
    /**
     * Other name and type mismatches: summaryRepositoryProvider supplies AndroidFacade,
     * formatterProvider supplies AccountActionsView, balanceProvider supplies
     * AccountActionListener, transactionsProvider supplies ReleaseControlProvider, and
     * settingsProvider supplies FeatureModulesProvider.
     */
    public final Provider<AndroidFacade> summaryRepositoryProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<AccountRepository> accountsProvider;
    public final Provider<ValueSource> valueSourceProvider;
    public final Provider<AccountActionsView> formatterProvider;
    public final Provider<AccountSummaryProvider> accountsRepositoryProvider;
    public final Provider<AccountActionListener> balanceProvider;
    public final Provider<ReleaseControlProvider> transactionsProvider;
    public final Provider<FeatureModulesProvider> settingsProvider;
    public final Provider<AppConfig> navigationProvider;

    /**
     * Each argument is stored without a null check. A null provider fails only when get() calls
     * it, with a NullPointerException.
     */
    public YouWealthAccountSummaryViewModelV2Factory(
            Provider<AndroidFacade> summaryRepositoryProvider,
            Provider<Application> applicationProvider,
            Provider<AccountRepository> accountsProvider,
            Provider<ValueSource> valueSourceProvider,
            Provider<AccountActionsView> formatterProvider,
            Provider<AccountSummaryProvider> accountsRepositoryProvider,
            Provider<AccountActionListener> balanceProvider,
            Provider<ReleaseControlProvider> transactionsProvider,
            Provider<FeatureModulesProvider> settingsProvider,
            Provider<AppConfig> navigationProvider)
    {
        this.summaryRepositoryProvider = summaryRepositoryProvider;
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.valueSourceProvider = valueSourceProvider;
        this.formatterProvider = formatterProvider;
        this.accountsRepositoryProvider = accountsRepositoryProvider;
        this.balanceProvider = balanceProvider;
        this.transactionsProvider = transactionsProvider;
        this.settingsProvider = settingsProvider;
        this.navigationProvider = navigationProvider;
    }

    /**
     * Because this is the raw Provider type, the view model is returned as an Object and the
     * caller must cast it.
     */
    @Override
    public Object get()
    {
        // Values are passed by position in field declaration order and resolved left to right. Any
        // provider that has side effects runs them in this order on every call.
        return new YouWealthAccountSummaryViewModelV2(
            this.summaryRepositoryProvider.get(),
            this.applicationProvider.get(),
            this.accountsProvider.get(),
            this.valueSourceProvider.get(),
            this.formatterProvider.get(),
            this.accountsRepositoryProvider.get(),
            this.balanceProvider.get(),
            this.transactionsProvider.get(),
            this.settingsProvider.get(),
            this.navigationProvider.get()
        );
    }
}
