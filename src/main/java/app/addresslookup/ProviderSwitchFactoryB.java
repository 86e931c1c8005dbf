/*
 * A four-slot provider holder whose get() returns a TermDepositOptionsViewModel for key 0, or a
 * CustomerDetailsUpdateProvider for any other key, giving the same slots new meanings in each
 * branch.
 */
package app.addresslookup;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import accounts3.AccountRepository;
import app.logging5.EventLogger;
import app.feature.FeatureFlags;
import app.logging3.MessageLogger;
import app.network3.NetworkService;
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsUpdateProvider;
import app.android.AndroidFacade;

// Builds one of two objects, chosen by the switch key
public final class ProviderSwitchFactoryB implements Provider {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    /**
     * Fixed at construction, so one instance always builds the same type.
     */
    public final int switchKey;

    public ProviderSwitchFactoryB(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int i) {
        this.switchKey = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public Object get() {
        switch (switchKey) {
            case 0:
                // Slot order matches the constructor here: application, feature flags, event
                // logger, facade.
                return new TermDepositOptionsViewModel((Application) firstProvider.get(), (FeatureFlags) secondProvider.get(), (EventLogger) thirdProvider.get(), (AndroidFacade) fourthProvider.get());
            default:
                // Slots are read in order into locals because the constructor takes them in a
                // different order: context, logger, network service, repository; e.g. slot 2
                // supplies the Context, which is passed first.
                NetworkService networkService = (NetworkService) firstProvider.get();
                Context context = (Context) secondProvider.get();
                MessageLogger messageLogger = (MessageLogger) thirdProvider.get();
                AccountRepository accountRepository = (AccountRepository) fourthProvider.get();
                return new CustomerDetailsUpdateProvider(context, messageLogger, networkService, accountRepository);
        }
    }
}
