package app.integrity;

import android.app.Application;

import app.devices.DeviceNameApi;
import app.screen.ScreenActions;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.features.mobiletopups.logic.providers.MisaRexAboutViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * One class serves two bindings, chosen by $kind. Both wrapped providers are always resolved, in
 * order, before any cast.
 */
public final class MultiProviderFactory implements Provider {
    public final int $kind;
    public final Provider provider;
    public final Provider otherProvider;


    public MultiProviderFactory(Provider provider, Provider otherProvider, int kind) {
        this.$kind = kind;
        this.provider = provider;
        this.otherProvider = otherProvider;
    }

    @Override
    public final Object get() {
        final Object second;
        final Object first;
        // $kind selects which object this factory builds
        switch (this.$kind) {
            // Kind 0 builds the integrity provider. provider must yield DeviceNameApi and
            // otherProvider must yield ScreenActions, or get() throws ClassCastException.
            case 0:
                first = this.provider.get();
                second = this.otherProvider.get();
                DeviceNameApi deviceNameApi = (DeviceNameApi) first;
                ScreenActions screenActions = (ScreenActions) second;
                return new GuardedIntegrityProvider(deviceNameApi, screenActions);
            // Every kind other than 0 lands here, which includes negative or unknown values.
            default:
                first = this.provider.get();
                second = this.otherProvider.get();
                Application application = (Application) first;
                SpanStyler spanStyler = (SpanStyler) second;
                return new MisaRexAboutViewModel(application, spanStyler);
        }
    }
}
