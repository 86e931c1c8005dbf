package app.zensazo;

import android.app.Application;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.featureflags.LaunchDarklyProvider;
import app.telridex.ZensaZoActions;

import fc.a_2;

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Each get builds a new ChangeFundZensaZoViewModel and calls all seven providers again; nothing
 * is cached here.
 */
public final class ChangeFundViewModelFactory implements a_2 {
    public final a_2<Application> applicationProvider;

    public final a_2<AccountRepository> accountsProvider;

    public final a_2<ZensaZoApi> apiProvider;

    public final a_2<ZensaZoActions> summaryProvider;

    public final a_2<AndroidFacade> contextProvider;

    public final a_2<SpanStyler> utilProvider;

    public final a_2<LaunchDarklyProvider> trackingProvider;

    public ChangeFundViewModelFactory(final a_2<Application> applicationProvider, final a_2<AccountRepository> accountsProvider, final a_2<ZensaZoApi> apiProvider, final a_2<ZensaZoActions> summaryProvider, final a_2<AndroidFacade> contextProvider, final a_2<SpanStyler> utilProvider, final a_2<LaunchDarklyProvider> trackingProvider) {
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
