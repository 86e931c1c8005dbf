/*
 * A javax.inject provider that builds one of two view models on each get(). providerIndex, fixed
 * at construction, chooses between CalsaVanEntryViewModel and AlvoLixSettingViewModel. The eight
 * raw providers are then cast to whichever types that branch needs. Nothing is cached, so every
 * call creates a fresh view model from fresh provider results.
 */
package app.cardpin;

import android.app.Application;

import app.logging5.EventLogger;

import instantbalancesettings.AlvoLixSettingService;

import app.coroutines3.DispatcherProvider;

import app.logging3.ErrorLogger;

import jalterio.settings.AlvoLixSettingViewModel;

import app.intent.FeatureModulesProvider;

import instantbalances.InstantBalancesSessionProvider;

import app.media.ImageLoader;

import app.auth.codec.NetguardProvider;

import nz.co.belretro.droidbanking.util.SpanStyler;

import app.cardpinupdate.CardPinUpdateService;

import app.playback.PlaybackTimer;

import app.prefs.PreferenceStore;

import accounts3.AccountRepository;

/**
 * Eight providers shared by two view models; what each provider holds depends on providerIndex, so
 * all but applicationProvider are named by their position.
 */
public final class ViewModelFactory implements javax.inject.Provider {
    /**
     * Read only in get(). Any value other than 0, negatives included, takes the
     * AlvoLixSettingViewModel branch.
     */
    public final int providerIndex;
    /**
     * The only provider read as the same type in both branches: an Application.
     */
    public final javax.inject.Provider applicationProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;
    public final javax.inject.Provider sixthProvider;
    public final javax.inject.Provider seventhProvider;
    public final javax.inject.Provider eighthProvider;

    /**
     * Providers are stored in argument order, with providerIndex last. Because they are raw, a
     * provider of the wrong type is accepted here and fails with ClassCastException only when
     * get() casts its result.
     */
    public ViewModelFactory(javax.inject.Provider applicationProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider, javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider, javax.inject.Provider eighthProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.applicationProvider = applicationProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    @Override
    public final Object get() {
        // Index 0 builds the change-PIN entry view model; any other index builds the instant balance settings view model.
        if(this.providerIndex == 0){
            // Index 0 reads the seven later providers as CardPinUpdateService, ErrorLogger,
            // AccountRepository, PlaybackTimer, SpanStyler, EventLogger and DispatcherProvider, in
            // that order. This is the same dependency order that ViewModelProviderFactory passes
            // to CalsaVanVerifyViewModel.
            return new CalsaVanEntryViewModel((Application) applicationProvider.get(), (CardPinUpdateService) secondProvider.get(), (ErrorLogger) thirdProvider.get(), (AccountRepository) fourthProvider.get(), (PlaybackTimer) fifthProvider.get(), (SpanStyler) sixthProvider.get(), (EventLogger) seventhProvider.get(), (DispatcherProvider) eighthProvider.get());
        }else {
            // Other indexes read the same providers as Application, AccountRepository,
            // NetguardProvider, InstantBalancesSessionProvider, PreferenceStore, ImageLoader,
            // AlvoLixSettingService and FeatureModulesProvider, in that order.
            return new AlvoLixSettingViewModel((Application) this.applicationProvider.get(), (AccountRepository) this.secondProvider.get(), (NetguardProvider) this.thirdProvider.get(), (InstantBalancesSessionProvider) this.fourthProvider.get(), (PreferenceStore) this.fifthProvider.get(), (ImageLoader) this.sixthProvider.get(), (AlvoLixSettingService) this.seventhProvider.get(), (FeatureModulesProvider) this.eighthProvider.get());
        }

    }
}
