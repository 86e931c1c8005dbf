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
 * names such as analyticsProvider do not describe their contents.
 */
public final class ViewModelFactory implements javax.inject.Provider {
    public final int providerIndex;
    public final javax.inject.Provider applicationProvider;
    public final javax.inject.Provider storageProvider;
    public final javax.inject.Provider networkProvider;
    public final javax.inject.Provider analyticsProvider;
    public final javax.inject.Provider resourcesProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider preferenceStoreProvider;
    public final javax.inject.Provider imageLoaderProvider;

    /**
     * providerIndex comes last and is fixed for the life of the instance.
     */
    public ViewModelFactory(javax.inject.Provider applicationProvider, javax.inject.Provider storageProvider, javax.inject.Provider networkProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider sessionProvider, javax.inject.Provider preferenceStoreProvider, javax.inject.Provider imageLoaderProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.applicationProvider = applicationProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourcesProvider = resourcesProvider;
        this.sessionProvider = sessionProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public final Object get() {
        // Index 0 builds the change-PIN entry view model; any other index builds the instant balance settings view model.
        if(this.providerIndex == 0){
            // Index 0 reads the providers as Application, CardPinUpdateService, ErrorLogger,
            // AccountRepository, PlaybackTimer, SpanStyler, EventLogger and DispatcherProvider; a
            // mismatched binding fails with ClassCastException here.
            return new CalsaVanEntryViewModel((Application) applicationProvider.get(), (CardPinUpdateService) storageProvider.get(), (ErrorLogger) networkProvider.get(), (AccountRepository) analyticsProvider.get(), (PlaybackTimer) resourcesProvider.get(), (SpanStyler) sessionProvider.get(), (EventLogger) preferenceStoreProvider.get(), (DispatcherProvider) imageLoaderProvider.get());
        }else {
            // Other indexes read the same providers as Application, AccountRepository,
            // NetguardProvider, InstantBalancesSessionProvider, PreferenceStore, ImageLoader,
            // AlvoLixSettingService and FeatureModulesProvider, in that order.
            return new AlvoLixSettingViewModel((Application) this.applicationProvider.get(), (AccountRepository) this.storageProvider.get(), (NetguardProvider) this.networkProvider.get(), (InstantBalancesSessionProvider) this.analyticsProvider.get(), (PreferenceStore) this.resourcesProvider.get(), (ImageLoader) this.sessionProvider.get(), (AlvoLixSettingService) this.preferenceStoreProvider.get(), (FeatureModulesProvider) this.imageLoaderProvider.get());
        }

    }
}
