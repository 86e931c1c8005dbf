/*
 * Creates a new YouWealthAccountDetailsViewModelV2 on each get() from three injected providers.
 * Each provider is resolved at call time, in the same order as the fields, and nothing is cached
 * between calls.
 */
package app.di7;

import android.app.Application;

import javax.inject.Provider;

import app.accountsummary.AccountSummaryProvider;
import app.launchdarkly.LaunchDarklyProvider;
import nz.co.belretro.droidbanking.seldetec.youwealthv2.logic.YouWealthAccountDetailsViewModelV2;

public final class YouWealthAccountDetailsViewModelV2Factory implements Provider
{
    /**
     * Field names do not match the types supplied. This field yields an AccountSummaryProvider,
     * and settingsProvider yields the type imported from the launchdarkly package.
     */
    public final Provider<AccountSummaryProvider> accountsRepositoryProvider;
    public final Provider<Application> applicationProvider;
    public final Provider<LaunchDarklyProvider> settingsProvider;

    public YouWealthAccountDetailsViewModelV2Factory(
            Provider<AccountSummaryProvider> accountsRepositoryProvider,
            Provider<Application> applicationProvider,
            Provider<LaunchDarklyProvider> settingsProvider)
    {
        this.accountsRepositoryProvider = accountsRepositoryProvider;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * This implements the raw Provider, so the result comes back as an Object and the caller must
     * cast it.
     */
    @Override
    public Object get()
    {
        return new YouWealthAccountDetailsViewModelV2(
            accountsRepositoryProvider.get(), applicationProvider.get(), settingsProvider.get()
        );
    }
}
