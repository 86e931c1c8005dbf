/*
 * Injection provider that builds a new CreditCardPaymentViewModel on each get call, taking one
 * instance from each of ten stored providers. The constructor takes raw providers, plus a
 * BalanceProviderFactory for the AndroidFacade slot, and stores them in typed fields without a
 * generic check. get passes the values in constructor-parameter order, not field-declaration
 * order, and that order must match the view model's constructor.
 */
package app.factories2;

import android.app.Application;

import accounts3.AccountRepository;

import accounts.actions.AccountActionsView;
import app.android.AndroidFacade;
import app.android.StatementDetailsFactory;
import app.clock2.ClockProvider;
import app.injection.BalanceProviderFactory;
import app.logging3.ErrorLogger;
import app.media.ImageLoader;
import app.network3.QueryFactory;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

public final class CreditCardPaymentViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    /**
     * Field names do not always match types: cardServiceProvider yields an AccountRepository,
     * timeProvider an ImageLoader, and featureProvider a StatementDetailsFactory.
     */
    public final javax.inject.Provider<AccountRepository> cardServiceProvider;
    public final javax.inject.Provider<AndroidFacade> optionsProvider;
    public final javax.inject.Provider<ImageLoader> timeProvider;
    public final javax.inject.Provider<ClockProvider> accountsProvider;
    public final javax.inject.Provider<SpanStyler> settingsProvider;
    public final javax.inject.Provider<QueryFactory> formatterProvider;
    public final javax.inject.Provider<AccountActionsView> trackerProvider;
    public final javax.inject.Provider<ErrorLogger> resourcesProvider;
    public final javax.inject.Provider<StatementDetailsFactory> featureProvider;

    /**
     * Parameter order differs from field order: featureProvider comes third and optionsProvider
     * fourth, the same positions get uses when building the view model.
     */
    public CreditCardPaymentViewModelFactory(
            javax.inject.Provider applicationProvider,
            javax.inject.Provider cardServiceProvider,
            javax.inject.Provider featureProvider,
            BalanceProviderFactory optionsProvider,
            javax.inject.Provider timeProvider,
            javax.inject.Provider accountsProvider,
            javax.inject.Provider settingsProvider,
            javax.inject.Provider formatterProvider,
            javax.inject.Provider trackerProvider,
            javax.inject.Provider resourcesProvider) {

        this.applicationProvider = applicationProvider;
        this.cardServiceProvider = cardServiceProvider;
        this.featureProvider = featureProvider;
        // The BalanceProviderFactory is stored in the AndroidFacade provider field, so it must be
        // a javax.inject.Provider for this assignment to compile.
        this.optionsProvider = optionsProvider;
        this.timeProvider = timeProvider;
        this.accountsProvider = accountsProvider;
        this.settingsProvider = settingsProvider;
        this.formatterProvider = formatterProvider;
        this.trackerProvider = trackerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Every call reads each provider again, so whether instances are shared depends on each
     * provider's own scoping.
     */
    @Override
    public final Object get() {
        return new CreditCardPaymentViewModel(
                applicationProvider.get(),
                cardServiceProvider.get(),
                featureProvider.get(),
                optionsProvider.get(),
                timeProvider.get(),
                accountsProvider.get(),
                settingsProvider.get(),
                formatterProvider.get(),
                trackerProvider.get(),
                resourcesProvider.get());
    }
}
