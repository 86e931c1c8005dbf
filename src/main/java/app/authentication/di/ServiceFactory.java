/*
 * Builds one of three objects, chosen by the variant fixed at construction, each from the same
 * five providers read in order. Variant 0 makes an AuthenticationMaintenanceProvider, 1 makes a
 * ContactDetailsViewModel and any other value makes a PersonalNetworkRequestProvider. Because the
 * providers are raw, each result is cast to the type its slot needs for the chosen variant, so
 * wiring providers in the wrong order fails with a ClassCastException only when get runs. Every
 * get call asks each provider once and returns a new object.
 */
package app.authentication.di;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;
import app.addresslookup.ContactDetailsViewModel;
import app.auth.codec.NetguardProvider;
import app.coroutines3.DispatcherProvider;
import app.crypto2.StringCodec;
import customerdetails.CustomerItemCallback;
import documents.DocumentOptionsProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.network3.CookieStorage;
import app.network3.HttpClientFactory;
import app.prefs.PreferenceStore;
import javax.inject.Provider;
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.PersonalNetworkRequestProvider;

public final class ServiceFactory implements Provider {
    /**
     * Selects the branch in get. It is not checked at construction, so a value such as 7 falls to
     * the default branch and builds a PersonalNetworkRequestProvider.
     */
    public final int variant;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    public ServiceFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    @Override
    public Object get() {
        switch (variant) {
            case 0: {
                // The same slot holds a different type per variant: firstProvider must yield a
                // PreferenceStore here, an Application in variant 1 and a Context otherwise.
                PreferenceStore t0 = (PreferenceStore) firstProvider.get();
                NetguardProvider t1 = (NetguardProvider) secondProvider.get();
                StringCodec t2 = (StringCodec) thirdProvider.get();
                AuthenticationMaintenanceApi t3 = (AuthenticationMaintenanceApi) fourthProvider.get();
                Context t4 = (Context) fifthProvider.get();
                return new AuthenticationMaintenanceProvider(t0, t1, t2, t3, t4);
            }
            case 1: {
                Application t0 = (Application) firstProvider.get();
                CustomerItemCallback t1 = (CustomerItemCallback) secondProvider.get();
                EventLogger t2 = (EventLogger) thirdProvider.get();
                DocumentOptionsProvider t3 = (DocumentOptionsProvider) fourthProvider.get();
                DispatcherProvider t4 = (DispatcherProvider) fifthProvider.get();
                return new ContactDetailsViewModel(t0, t1, t2, t3, t4);
            }
            default: {
                Context t0 = (Context) firstProvider.get();
                AccountRepository t1 = (AccountRepository) secondProvider.get();
                HttpClientFactory t2 = (HttpClientFactory) thirdProvider.get();
                CookieStorage t3 = (CookieStorage) fourthProvider.get();
                ErrorLogger t4 = (ErrorLogger) fifthProvider.get();
                return new PersonalNetworkRequestProvider(t0, t1, t2, t3, t4);
            }
        }
    }
}
