/*
 * Lets one javax.inject.Provider class build three unrelated objects. providerIndex, fixed at
 * construction, picks which one get() creates, and the three wrapped providers supply its
 * constructor arguments in order. Every get() call builds a new instance and calls get() on each
 * wrapped provider again.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic.providers;

import android.app.Application;

import app.coroutines3.DispatcherProvider;
import app.crypto2.ByteSink;
import app.logging3.ErrorLogger;
import app.prefs.PreferenceStore;
import app.screen.ScreenActions;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.TraceIdProvider;
import nz.co.belretro.droidbanking.util.ScaleConverter;
import support.IntercomManager;

public final class ProviderSwitch implements javax.inject.Provider {
    public final int providerIndex;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;

    public ProviderSwitch(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, int providerIndex) {
        this.providerIndex = providerIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // Any index other than 0 or 1, such as 2 or -1, builds a TraceIdProvider.
        switch (providerIndex) {
            case 0: {
                // The casts are checked only here, so wrapped providers that do not match the
                // index fail with ClassCastException on the first get(), not in the constructor.
                return new PrescribedInvestorRateListProvider(((DispatcherProvider) firstProvider.get()), (PrescribedInvestorRatesApi) secondProvider.get(), (ErrorLogger) thirdProvider.get());
            }
            case 1: {
                return new IntercomManager((Application) firstProvider.get(), (ScreenActions) secondProvider.get(), (ScaleConverter) thirdProvider.get());
            }
            default: {
                return new TraceIdProvider((PreferenceStore) firstProvider.get(), (ByteSink) secondProvider.get(), (ErrorLogger) thirdProvider.get());
            }
        }
    }
}
