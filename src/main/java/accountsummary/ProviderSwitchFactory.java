/*
 * One provider class that builds one of four objects, chosen by the id fixed at construction.
 * get() reads the three wrapped providers in order and casts each value to the type the chosen
 * object's constructor needs. It returns a new instance on every call, so nothing is cached here.
 * Ids 0, 1 and 2 select AccountSummaryViewModel, PushProvisioningProvider and
 * DarkThemeConfigurationViewModel. Every other id, negative ones included, falls through to
 * DocumentOptionsRepository.
 */
package accountsummary;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;

import app.darktheme.DarkThemeStore;
import documents.DocumentsIDSService;
import documents.DocumentsService;
import app.documents.options.DocumentOptionsRepository;
import app.launchdarkly.LaunchDarklyProvider;
import app.logging3.ErrorLogger;
import app.logging5.EventLogger;
import app.session4.SessionStateListener;
import app.util.settings.ValueSource;

import nz.co.belretro.droidbanking.features.accounts.summary.logic.AccountSummaryViewModel;
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PushProvisioningProvider;
import nz.co.belretro.droidbanking.features.darktheme.logic.DarkThemeConfigurationViewModel;

public final class ProviderSwitchFactory implements javax.inject.Provider {
    /**
     * Selects the branch in get(). It never changes after construction, so one instance always
     * builds the same type.
     */
    public final int id;
    public final javax.inject.Provider first;
    public final javax.inject.Provider second;
    public final javax.inject.Provider third;

    public ProviderSwitchFactory(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object get() {
        int index = id;
        javax.inject.Provider thirdProvider = this.third;
        javax.inject.Provider secondProvider = this.second;
        javax.inject.Provider firstProvider = this.first;
        // The three providers must supply values of the types cast below for the chosen id, or the
        // cast throws ClassCastException. For example, id 2 needs an Application, a DarkThemeStore
        // and an EventLogger, in that order.
        switch (index) {
            case 0:
                Application application = (Application) firstProvider.get();
                AccountRepository accountRepository = (AccountRepository) secondProvider.get();
                ValueSource valueSource = (ValueSource) thirdProvider.get();
                return new AccountSummaryViewModel(application, accountRepository, valueSource);
            case 1:
                Context context = (Context) firstProvider.get();
                SessionStateListener sessionStateListener = (SessionStateListener) secondProvider.get();
                ErrorLogger errorLogger = (ErrorLogger) thirdProvider.get();
                return new PushProvisioningProvider(context, sessionStateListener, errorLogger);
            case 2:
                Application themeApplication = (Application) firstProvider.get();
                DarkThemeStore darkThemeStore = (DarkThemeStore) secondProvider.get();
                EventLogger eventLogger = (EventLogger) thirdProvider.get();
                return new DarkThemeConfigurationViewModel(themeApplication, darkThemeStore, eventLogger);
            // This is a default branch rather than case 3, so any id outside 0 to 2, such as 7 or
            // -1, builds a DocumentOptionsRepository.
            default:
                LaunchDarklyProvider ldProvider = (LaunchDarklyProvider) firstProvider.get();
                DocumentsService docsService = (DocumentsService) secondProvider.get();
                DocumentsIDSService idsService = (DocumentsIDSService) thirdProvider.get();
                return new DocumentOptionsRepository(ldProvider, docsService, idsService);
        }
    }
}
