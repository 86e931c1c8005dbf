/*
 * Holds eight dependency providers and passes each one's current result, in field order, to the
 * CalsaVanVerifyViewModel constructor. Its dependency list matches index 0 of ViewModelFactory,
 * which builds the entry view model instead.
 */
package app.cardpin;

import android.app.Application;

import app.logging5.EventLogger;

import app.coroutines3.DispatcherProviderFactory;

import app.coroutines3.DispatcherProvider;

import app.logging3.ErrorLogger;

import nz.co.belretro.droidbanking.util.SpanStyler;

import app.cardpinupdate.CardPinUpdateService;

import app.playback.PlaybackTimer;

import accounts3.AccountRepository;

import timing.PlaybackTimerFactory;

/**
 * Each get() builds a new CalsaVanVerifyViewModel.
 */
public final class ViewModelProviderFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    /**
     * Field names do not match what they hold. loginProvider supplies the CardPinUpdateService,
     * dataProvider the ErrorLogger, storageProvider the AccountRepository, analyticsProvider the
     * PlaybackTimer, utilsProvider the SpanStyler and sessionProvider the EventLogger.
     */
    public final javax.inject.Provider<CardPinUpdateService> loginProvider;
    public final javax.inject.Provider<ErrorLogger> dataProvider;
    public final javax.inject.Provider<AccountRepository> storageProvider;
    public final javax.inject.Provider<PlaybackTimer> analyticsProvider;
    public final javax.inject.Provider<SpanStyler> utilsProvider;
    public final javax.inject.Provider<EventLogger> sessionProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    /**
     * Two arguments are typed as factories but are stored as providers, so both must implement
     * javax.inject.Provider.
     */
    public ViewModelProviderFactory(javax.inject.Provider applicationProvider, javax.inject.Provider loginProvider, javax.inject.Provider dataProvider, javax.inject.Provider storageProvider, PlaybackTimerFactory analyticsProvider, javax.inject.Provider utilsProvider, javax.inject.Provider sessionProvider, DispatcherProviderFactory dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.loginProvider = loginProvider;
        this.dataProvider = dataProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.utilsProvider = utilsProvider;
        this.sessionProvider = sessionProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Every dependency provider's get() is called on each build, so whether view models share
        // dependencies depends on those providers, not on this class.
        return new CalsaVanVerifyViewModel(applicationProvider.get(), loginProvider.get(), dataProvider.get(), storageProvider.get(), analyticsProvider.get(), utilsProvider.get(), sessionProvider.get(), dispatcherProvider.get());
    }
}
