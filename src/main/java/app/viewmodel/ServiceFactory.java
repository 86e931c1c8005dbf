package app.viewmodel;

import android.content.Context;

import app.android.AndroidFacade;
import app.context.ContextProvider;
import app.darktheme.DarkThemeStore;
import app.logging5.EventLogger;
import app.prefs.PreferenceStore;

import atomic.NavigationSource;

public final class ServiceFactory implements fc.a_2 {
    public final fc.a_2<NavigationSource> loginServiceProvider;
    public final fc.a_2<Context> contextProvider;
    public final fc.a_2<PreferenceStore> cryptoProvider;
    public final fc.a_2<AndroidFacade> otpProvider;
    public final fc.a_2<EventLogger> deviceProvider;
    public final fc.a_2<DarkThemeStore> storageProvider;

    /**
     * Most arguments are raw, so a provider of the wrong type is accepted here. It only fails with
     * a ClassCastException when get() runs.
     */
    public ServiceFactory(fc.a_2 loginServiceProvider, ContextProvider contextProvider, fc.a_2 cryptoProvider, fc.a_2 otpProvider, fc.a_2 deviceProvider, fc.a_2 storageProvider) {
        this.loginServiceProvider = loginServiceProvider;
        this.contextProvider = contextProvider;
        this.cryptoProvider = cryptoProvider;
        this.otpProvider = otpProvider;
        this.deviceProvider = deviceProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Each call pulls fresh dependencies and returns a new FeedViewModel. Field names do not
     * describe their types; for example, cryptoProvider yields the PreferenceStore.
     */
    @Override
    public final Object get() {
        NavigationSource navigationSource = this.loginServiceProvider.get();
        Context context = this.contextProvider.get();
        PreferenceStore preferenceStore = this.cryptoProvider.get();
        AndroidFacade androidFacade = this.otpProvider.get();
        EventLogger eventLogger = this.deviceProvider.get();
        DarkThemeStore darkThemeStore = this.storageProvider.get();
        return new FeedViewModel(navigationSource, context, preferenceStore, androidFacade, eventLogger, darkThemeStore);
    }
}
