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

/**
 * One class serves four bindings. id picks what get() builds, and the three providers must yield
 * the types that branch casts to.
 */
public final class ProviderSwitchFactory implements javax.inject.Provider {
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
        // Every call builds a new instance; nothing is cached here.
        int index = id;
        javax.inject.Provider thirdProvider = this.third;
        javax.inject.Provider secondProvider = this.second;
        javax.inject.Provider firstProvider = this.first;
        // Any id other than 0, 1 or 2 takes the default branch. A wrong id is not rejected, and
        // fails only when a cast does not match with ClassCastException.
        switch (index) {
            case 0:
                // Provider order is significant: first, second and third feed the constructor's
                // first, second and third arguments in each branch.
                Application app0 = (Application) firstProvider.get();
                AccountRepository repo0 = (AccountRepository) secondProvider.get();
                ValueSource source0 = (ValueSource) thirdProvider.get();
                return new AccountSummaryViewModel(app0, repo0, source0);
            case 1:
                Context ctx1 = (Context) firstProvider.get();
                SessionStateListener listener1 = (SessionStateListener) secondProvider.get();
                ErrorLogger logger1 = (ErrorLogger) thirdProvider.get();
                return new PushProvisioningProvider(ctx1, listener1, logger1);
            case 2:
                Application app2 = (Application) firstProvider.get();
                DarkThemeStore store2 = (DarkThemeStore) secondProvider.get();
                EventLogger logger2 = (EventLogger) thirdProvider.get();
                return new DarkThemeConfigurationViewModel(app2, store2, logger2);
            default:
                LaunchDarklyProvider ldProvider = (LaunchDarklyProvider) firstProvider.get();
                DocumentsService docsService = (DocumentsService) secondProvider.get();
                DocumentsIDSService idsService = (DocumentsIDSService) thirdProvider.get();
                return new DocumentOptionsRepository(ldProvider, docsService, idsService);
        }
    }
}
