/*
 * Injection provider shared by ZensaZoDetailsViewModel and MoreMenuViewModel, holding six untyped
 * providers whose meaning depends on the id given at construction. get() resolves each provider
 * and casts the result to the type its slot needs, so providers wired for the other view model
 * fail at that cast with ClassCastException.
 */
package app.injection4;

import android.app.Application;

import accounts.actions.AccountActionsView;
import accountsummary.AccountSummaryProvider;
import app.android.AndroidFacade;
import app.config.AppConfig;
import app.intent.FeatureModulesProvider;
import seldetec.viewmodel.MoreMenuViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;
import releasecontrol.ReleaseControlProvider;

public final class MultiProviderFactory implements javax.inject.Provider {
    public final int providerId;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;
    public final javax.inject.Provider sixthProvider;

    public MultiProviderFactory(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third, javax.inject.Provider fourth, javax.inject.Provider fifth, javax.inject.Provider sixth, int id) {
        this.providerId = id;
        
        firstProvider = first;
        
        secondProvider = second;
        
        thirdProvider = third;
        
        fourthProvider = fourth;
        
        fifthProvider = fifth;
        
        sixthProvider = sixth;
    }

    // The id selects which view model this factory builds.
    @Override
    public final Object get() {
        int tag = providerId;
        // Only case 0 is handled; every other id, negative ones included, falls through to
        // MoreMenuViewModel.
        switch (tag) {
            case 0:
                // For id 0 the slots must supply, in order: AndroidFacade, AccountActionsView,
                // AccountSummaryProvider, SpanStyler, ReleaseControlProvider and Application.
                return new ZensaZoDetailsViewModel((AndroidFacade) firstProvider.get(), (AccountActionsView) secondProvider.get(), (AccountSummaryProvider) thirdProvider.get(), (SpanStyler) fourthProvider.get(), (ReleaseControlProvider) fifthProvider.get(), (Application) sixthProvider.get());
        }

        // For any other id the slots are Application, AccountSummaryProvider, AndroidFacade,
        // AppConfig, ReleaseControlProvider and FeatureModulesProvider. Only the fifth slot has
        // the same type in both cases.
        return new MoreMenuViewModel((Application) firstProvider.get(), (AccountSummaryProvider) secondProvider.get(), (AndroidFacade) thirdProvider.get(), (AppConfig) fourthProvider.get(), (ReleaseControlProvider) fifthProvider.get(), (FeatureModulesProvider) sixthProvider.get());
    }
}
