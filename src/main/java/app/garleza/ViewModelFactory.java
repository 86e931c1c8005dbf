/*
 * Builds one of three unrelated objects from five raw providers, chosen by the kind fixed at
 * construction. Each get calls all five providers once and casts their results to the constructor
 * parameter types that this kind needs.
 */
package app.garleza;

import android.app.Application;
import android.content.Context;

import app.android.AndroidFacade;
import app.callbacks3.ListCallback;
import app.config.InterceptorProvider;
import app.devices.view.SecondFactorCoolDownProvider;
import javax.inject.Provider;
import app.intent.FeatureModulesProvider;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.network3.NameProvider;
import app.network3.NetworkService;
import app.network3.SessionInfo;
import app.session4.SessionStateListener;
import app.view.ContextualComponent;
import nz.co.belretro.droidbanking.ui.BNZActionBarActivityViewModel;

public final class ViewModelFactory implements Provider {
    /**
     * 0 gives AddressDetailsQuery and 1 gives InterceptorProvider. Any other value, negative
     * values included, gives the activity view model.
     */
    public final int kind;

    /**
     * The field names fit kind 0 only. For the other kinds each provider fills the constructor
     * slot at the same position, so loggerProvider supplies a SessionInfo for kind 1 and an
     * AndroidFacade for the default case.
     */
    public final Provider contextProvider;
    public final Provider httpClientProvider;
    public final Provider viewProvider;
    public final Provider loggerProvider;
    public final Provider mapperProvider;

    public ViewModelFactory(final Provider contextProvider, final Provider httpClientProvider, final Provider viewProvider, final Provider loggerProvider, final Provider mapperProvider, final int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
        this.viewProvider = viewProvider;
        this.loggerProvider = loggerProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public Object get() {
        // kind selects which object is built from the same five providers
        switch (kind) {
            case 0:
                // The casts are checked only when get runs, so a provider that returns the wrong
                // type for this kind throws ClassCastException here.
                return new AddressDetailsQuery((Context) contextProvider.get(), (NetworkService) httpClientProvider.get(), (ListCallback) viewProvider.get(), (MessageLogger) loggerProvider.get(), (AndroidFacade) mapperProvider.get());
            case 1:
                return new InterceptorProvider((Context) contextProvider.get(), (NameProvider) httpClientProvider.get(), (ContextualComponent) viewProvider.get(), (SessionInfo) loggerProvider.get(), (ErrorLogger) mapperProvider.get());
            default:
                // For this case contextProvider must yield an Application, not just any Context.
                return new BNZActionBarActivityViewModel((Application) contextProvider.get(), (SessionStateListener) httpClientProvider.get(), (SecondFactorCoolDownProvider) viewProvider.get(), (AndroidFacade) loggerProvider.get(), (FeatureModulesProvider) mapperProvider.get());
        }
    }
}
