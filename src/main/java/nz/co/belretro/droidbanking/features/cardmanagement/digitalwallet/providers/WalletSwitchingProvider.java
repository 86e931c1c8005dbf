/*
 * Dependency-injection provider that uses a fixed id to build either an Android Pay provider or a
 * manage-documents confirm view model from eight wrapped providers. Each get call pulls one value
 * from every wrapped provider, casts it to the constructor's parameter type and returns a new
 * instance.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;

import app.logging5.EventLogger;

import cardmanagement.contracts.CardManagementView;
import cardmanagement.contracts.PushProvisioningView;

import customer.CustomerDetailsView;

import documents.DocumentOptionsProvider;

import app.devices.view.FraudGuard;

import app.alert.ManageDocumentsConfirmViewModel;

import app.intent.FeatureModulesProvider;

import app.android.AndroidFacade;

import releasecontrol.ReleaseControlProvider;

public final class WalletSwitchingProvider implements javax.inject.Provider {
    public final javax.inject.Provider first;
    public final javax.inject.Provider second;
    public final javax.inject.Provider third;
    public final javax.inject.Provider fourth;
    public final javax.inject.Provider fifth;
    public final javax.inject.Provider sixth;
    public final javax.inject.Provider seventh;
    public final javax.inject.Provider eighth;
    /**
     * Selects the branch in get: id 0 gives the pay provider, and every other value gives the
     * documents view model.
     */
    public final int id;

    public WalletSwitchingProvider(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third, javax.inject.Provider fourth, javax.inject.Provider fifth, javax.inject.Provider sixth, javax.inject.Provider seventh, javax.inject.Provider eighth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }

    // Builds the dependency selected by id from the wrapped providers.
    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                // What each slot holds differs by id. Here the Context comes from first and the
                // CustomerDetailsView from third, while the other branch takes the
                // CustomerDetailsView from first and the Context from seventh. The providers
                // passed must follow the id's order, or a cast fails.
                return new AndroidPayProvider((Context) this.first.get(), (PushProvisioningView) this.second.get(), (CustomerDetailsView) this.third.get(), (CardManagementView) this.fourth.get(), (AccountRepository) this.fifth.get(), (FraudGuard) this.sixth.get(), (EventLogger) this.seventh.get(), (AndroidFacade) this.eighth.get());
            default:
                return new ManageDocumentsConfirmViewModel((CustomerDetailsView) this.first.get(), (DocumentOptionsProvider) this.second.get(), (EventLogger) this.third.get(), (AndroidFacade) this.fourth.get(), (ReleaseControlProvider) this.fifth.get(), (FeatureModulesProvider) this.sixth.get(), (Context) this.seventh.get(), (Application) this.eighth.get());
        }
    }
}
