package app.documents.drameza;

import android.app.Application;

import accounts.actions.AccountActionsView;

import accounts3.AccountRepository;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.flags.LaunchDarklyProvider;
import app.images2.ResourceHandler;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.payloads.PayloadLoader;
import app.session4.SessionStateListener;

import nz.co.belretro.droidbanking.features.documents.drameza.logic.TermDepositCertificatesViewModel;

public final class ViewModelFactory implements fc.a_2 {
    public final fc.a_2 providerB;
    public final fc.a_2 providerC;
    public final fc.a_2 providerD;
    public final fc.a_2 providerE;
    public final fc.a_2 providerF;
    public final fc.a_2 providerG;
    public final fc.a_2 providerH;
    public final int variant;

    public ViewModelFactory(fc.a_2 providerB, fc.a_2 providerC, fc.a_2 providerD, fc.a_2 providerE, fc.a_2 providerF, fc.a_2 providerG, fc.a_2 providerH, int variant) {
        this.variant = variant;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
    }

    /**
     * Variant 0 builds EditAccountViewModel; any other value builds
     * TermDepositCertificatesViewModel. Slots B to H feed different types in each branch, so they
     * must be wired for the chosen variant. A mismatch only fails here as a ClassCastException,
     * not when the factory is constructed.
     */
    @Override
    public Object get() {
        // Each call builds a new instance; nothing is cached.
        switch (this.variant) {
            case 0:
                return new EditAccountViewModel((Application) this.providerB.get(), (AccountRepository) this.providerC.get(), (ResourceHandler) this.providerD.get(), (AndroidFacade) this.providerE.get(), (SessionStateListener) this.providerF.get(), (AccountActionsView) this.providerG.get(), (EventLogger) this.providerH.get());
            default:
                return new TermDepositCertificatesViewModel((Application) this.providerB.get(), (PayloadLoader) this.providerC.get(), (AccountRepository) this.providerD.get(), (AppConfig) this.providerE.get(), (ImageLoader) this.providerF.get(), (LaunchDarklyProvider) this.providerG.get(), (AndroidFacade) this.providerH.get());
        }
    }
}
