package app.zensazo;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.launchdarkly.LaunchDarklyProvider;
import app.telridex.ZensaZoActions;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Each get builds a new ChangeFundZensaZoViewModel and calls all seven providers again; nothing
 * is cached here.
 */
public final class ChangeFundViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;

    public final Provider<AccountRepository> accountsProvider;

    public final Provider<ZensaZoApi> apiProvider;

    public final Provider<ZensaZoActions> summaryProvider;

    public final Provider<AndroidFacade> contextProvider;

    public final Provider<SpanStyler> utilProvider;

    public final Provider<LaunchDarklyProvider> trackingProvider;

    public ChangeFundViewModelFactory(final Provider<Application> applicationProvider, final Provider<AccountRepository> accountsProvider, final Provider<ZensaZoApi> apiProvider, final Provider<ZensaZoActions> summaryProvider, final Provider<AndroidFacade> contextProvider, final Provider<SpanStyler> utilProvider, final Provider<LaunchDarklyProvider> trackingProvider) {
        this.applicationProvider = applicationProvider;
        this.accountsProvider = accountsProvider;
        this.apiProvider = apiProvider;
        this.summaryProvider = summaryProvider;
        this.contextProvider = contextProvider;
        this.utilProvider = utilProvider;
        this.trackingProvider = trackingProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the constructor order. By type, summaryProvider
        // supplies ZensaZoActions, contextProvider AndroidFacade, utilProvider SpanStyler and
        // trackingProvider LaunchDarklyProvider.
        return new ChangeFundZensaZoViewModel(
                this.applicationProvider.get(),
                this.accountsProvider.get(),
                this.apiProvider.get(),
                this.summaryProvider.get(),
                this.contextProvider.get(),
                this.utilProvider.get(),
                this.trackingProvider.get());
    }
}
