package app.cardpin;

import android.app.Application;

import app.logging5.EventLogger;

import concurrency.DispatcherProviderFactory;

import app.coroutines3.DispatcherProvider;

import app.logging3.ErrorLogger;

import nz.co.belretro.droidbanking.util.SpanStyler;

import pinupdate.CardPinUpdateService;

import app.playback.PlaybackTimer;

import accounts3.AccountRepository;

import timing.PlaybackTimerFactory;

/**
 * Each get() builds a new CalsaVanVerifyViewModel.
 */
public final class ViewModelProviderFactory implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<CardPinUpdateService> loginProvider;
    public final fc.a_2<ErrorLogger> dataProvider;
    public final fc.a_2<AccountRepository> storageProvider;
    public final fc.a_2<PlaybackTimer> analyticsProvider;
    public final fc.a_2<SpanStyler> utilsProvider;
    public final fc.a_2<EventLogger> sessionProvider;
    public final fc.a_2<DispatcherProvider> dispatcherProvider;

    /**
     * Two arguments are typed as factories but are stored as providers, so both must implement
     * fc.a_2.
     */
    public ViewModelProviderFactory(fc.a_2 applicationProvider, fc.a_2 loginProvider, fc.a_2 dataProvider, fc.a_2 storageProvider, PlaybackTimerFactory analyticsProvider, fc.a_2 utilsProvider, fc.a_2 sessionProvider, DispatcherProviderFactory dispatcherProvider) {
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
        // Argument order must match the view model constructor; field names do not match what they
        // hold, for example loginProvider supplies CardPinUpdateService.
        return new CalsaVanVerifyViewModel(applicationProvider.get(), loginProvider.get(), dataProvider.get(), storageProvider.get(), analyticsProvider.get(), utilsProvider.get(), sessionProvider.get(), dispatcherProvider.get());
    }
}
