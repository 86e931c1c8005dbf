/*
 * Wires a ChangeFundZensaZoViewModel from seven injected providers. The constructor only stores
 * them, and get is where they are resolved and handed to the view model's constructor. Because the
 * raw Provider type is implemented, get returns Object and callers must cast to the view model
 * type.
 */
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
    /**
     * Fields are public and final: other code can read them, but none is reassigned after
     * construction.
     */
    public final Provider<Application> applicationProvider;

    public final Provider<AccountRepository> accountRepositoryProvider;

    /**
     * Supplies the ZensaZoApi declared in this package, whose calls fetch the fund list and post
     * allocation changes.
     */
    public final Provider<ZensaZoApi> apiProvider;

    public final Provider<ZensaZoActions> zensaZoActionsProvider;

    public final Provider<AndroidFacade> androidFacadeProvider;

    public final Provider<SpanStyler> spanStylerProvider;

    public final Provider<LaunchDarklyProvider> launchDarklyProviderProvider;

    /**
     * No provider is called here, so dependencies come into being only when get runs. The
     * parameter order here must match the argument order used in get.
     */
    public ChangeFundViewModelFactory(final Provider<Application> applicationProvider, final Provider<AccountRepository> accountRepositoryProvider, final Provider<ZensaZoApi> apiProvider, final Provider<ZensaZoActions> zensaZoActionsProvider, final Provider<AndroidFacade> androidFacadeProvider, final Provider<SpanStyler> spanStylerProvider, final Provider<LaunchDarklyProvider> launchDarklyProviderProvider) {
        this.applicationProvider = applicationProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.apiProvider = apiProvider;
        this.zensaZoActionsProvider = zensaZoActionsProvider;
        this.androidFacadeProvider = androidFacadeProvider;
        this.spanStylerProvider = spanStylerProvider;
        this.launchDarklyProviderProvider = launchDarklyProviderProvider;
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the constructor order.
        return new ChangeFundZensaZoViewModel(
                this.applicationProvider.get(),
                this.accountRepositoryProvider.get(),
                this.apiProvider.get(),
                this.zensaZoActionsProvider.get(),
                this.androidFacadeProvider.get(),
                this.spanStylerProvider.get(),
                this.launchDarklyProviderProvider.get());
    }
}
