/*
 * Builds one of two view models for dependency injection, chosen by the variant fixed at
 * construction. Each get() call resolves all seven providers once, in slot order B to H, and
 * returns a new instance, so nothing is cached between calls.
 */
package app.documents.drameza;

import android.app.Application;

import accounts.actions.AccountActionsView;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.launchdarkly.LaunchDarklyProvider;
import app.images2.ResourceHandler;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.payloads.PayloadLoader;
import app.session4.SessionStateListener;

import nz.co.belretro.droidbanking.features.documents.drameza.logic.TermDepositCertificatesViewModel;

public final class ViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider providerB;
    public final javax.inject.Provider providerC;
    public final javax.inject.Provider providerD;
    public final javax.inject.Provider providerE;
    public final javax.inject.Provider providerF;
    public final javax.inject.Provider providerG;
    public final javax.inject.Provider providerH;
    /**
     * Zero selects EditAccountViewModel; any other value, negative included, selects
     * TermDepositCertificatesViewModel.
     */
    public final int variant;

    public ViewModelFactory(javax.inject.Provider providerB, javax.inject.Provider providerC, javax.inject.Provider providerD, javax.inject.Provider providerE, javax.inject.Provider providerF, javax.inject.Provider providerG, javax.inject.Provider providerH, int variant) {
        this.variant = variant;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
    }

    @Override
    public Object get() {
        // The slots are untyped, so the same slot feeds a different type in each branch. For
        // example, slot C must yield an AccountRepository for variant 0 but a PayloadLoader
        // otherwise, and a mismatch only shows up as a ClassCastException here.
        switch (this.variant) {
            case 0:
                return new EditAccountViewModel((Application) this.providerB.get(), (AccountRepository) this.providerC.get(), (ResourceHandler) this.providerD.get(), (AndroidFacade) this.providerE.get(), (SessionStateListener) this.providerF.get(), (AccountActionsView) this.providerG.get(), (EventLogger) this.providerH.get());
            default:
                return new TermDepositCertificatesViewModel((Application) this.providerB.get(), (PayloadLoader) this.providerC.get(), (AccountRepository) this.providerD.get(), (AppConfig) this.providerE.get(), (ImageLoader) this.providerF.get(), (LaunchDarklyProvider) this.providerG.get(), (AndroidFacade) this.providerH.get());
        }
    }
}
