/*
 * A ten-slot provider holder whose get() builds either an AddressLookupViewModel or a
 * LogoutProvider, depending on the int fixed at construction. The same slots hold different
 * dependencies in each branch, so the caller must wire the providers in the order that the chosen
 * branch casts them. Nothing is cached; each get() resolves all ten providers and constructs a new
 * object.
 */
package app.addresslookup;

import android.app.Application;

import javax.inject.Provider;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.loader.DataSource;
import app.coroutines3.DispatcherProvider;
import app.logging3.ErrorLogger;
import logout.LogoutProvider;
import app.logon.logout.LogoutService;
import app.auth.codec.NetguardProvider;
import app.network3.CookieStorage;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerAddressesApi;
import nz.co.belretro.droidbanking.util.SpanStyler;
import app.prefs.EncryptedPreferences;
import app.prefs.PreferenceStore;
import app.callbacks3.ItemCallback;
import app.callbacks3.ItemSelectionCallback;
import app.threading.MainThreadDispatcher;

// Builds one of two objects, chosen by the switch key
public final class ProviderSwitchFactory implements Provider {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;
    public final Provider eighthProvider;
    public final Provider ninthProvider;
    public final Provider tenthProvider;
    /**
     * 0 selects the address lookup view model; any other value, negative ones included, selects
     * the logout provider.
     */
    public final int classSwitcher;

    public ProviderSwitchFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider, Provider ninthProvider, Provider tenthProvider, int i) {
        this.classSwitcher = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
    }

    @Override
    public Object get() {
        switch (classSwitcher) {
            case 0:
                // Slots map by position: application, selection callback, item callback, addresses
                // API, account repository, event logger, error logger, styler, main-thread
                // dispatcher and dispatcher provider; a mis-wired slot throws ClassCastException
                // here.
                return new AddressLookupViewModel((Application) firstProvider.get(), (ItemSelectionCallback) secondProvider.get(), (ItemCallback) thirdProvider.get(), (CustomerAddressesApi) fourthProvider.get(), (AccountRepository) fifthProvider.get(), (EventLogger) sixthProvider.get(), (ErrorLogger) seventhProvider.get(), (SpanStyler) eighthProvider.get(), (MainThreadDispatcher) ninthProvider.get(), (DispatcherProvider) tenthProvider.get());
            default:
                // This branch gives the same slots other meanings: slot 1 is the account
                // repository and slot 10 the dispatcher provider; e.g. with key 1 the first
                // provider's value is cast to AccountRepository.
                return new LogoutProvider((AccountRepository) firstProvider.get(), (DataSource) secondProvider.get(), (EventLogger) thirdProvider.get(), (LogoutService) fourthProvider.get(), (CookieStorage) fifthProvider.get(), (ErrorLogger) sixthProvider.get(), (NetguardProvider) seventhProvider.get(), (PreferenceStore) eighthProvider.get(), (EncryptedPreferences) ninthProvider.get(), (DispatcherProvider) tenthProvider.get());
        }
    }
}
