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

import release.ReleaseControlProvider;

/**
 * Eight slots whose expected types change with id; each get() returns a new instance.
 */
public final class WalletSwitchingProvider implements fc.a_2 {
    public final fc.a_2 first;
    public final fc.a_2 second;
    public final fc.a_2 third;
    public final fc.a_2 fourth;
    public final fc.a_2 fifth;
    public final fc.a_2 sixth;
    public final fc.a_2 seventh;
    public final fc.a_2 eighth;
    public final int id;

    public WalletSwitchingProvider(fc.a_2 first, fc.a_2 second, fc.a_2 third, fc.a_2 fourth, fc.a_2 fifth, fc.a_2 sixth, fc.a_2 seventh, fc.a_2 eighth, int id) {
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
        // The slot order differs between the two branches, so the same slot holds different types
        // per id.
        switch (this.id) {
            case 0:
                return new AndroidPayProvider((Context) this.first.get(), (PushProvisioningView) this.second.get(), (CustomerDetailsView) this.third.get(), (CardManagementView) this.fourth.get(), (AccountRepository) this.fifth.get(), (FraudGuard) this.sixth.get(), (EventLogger) this.seventh.get(), (AndroidFacade) this.eighth.get());
            // Every id except 0 builds the documents view model.
            default:
                return new ManageDocumentsConfirmViewModel((CustomerDetailsView) this.first.get(), (DocumentOptionsProvider) this.second.get(), (EventLogger) this.third.get(), (AndroidFacade) this.fourth.get(), (ReleaseControlProvider) this.fifth.get(), (FeatureModulesProvider) this.sixth.get(), (Context) this.seventh.get(), (Application) this.eighth.get());
        }
    }
}
