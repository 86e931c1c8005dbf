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
import app.network3.QueryFactory2;

import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel;
import nz.co.belretro.droidbanking.util.SpanStyler;

/**
 * Builds a new CreditCardPaymentViewModel on each get(); every provider is resolved then, not at
 * construction.
 */
public final class CreditCardPaymentViewModelFactory implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<AccountRepository> cardServiceProvider;
    public final fc.a_2<AndroidFacade> optionsProvider;
    public final fc.a_2<ImageLoader> timeProvider;
    public final fc.a_2<ClockProvider> accountsProvider;
    public final fc.a_2<SpanStyler> settingsProvider;
    public final fc.a_2<QueryFactory2> formatterProvider;
    public final fc.a_2<AccountActionsView> trackerProvider;
    public final fc.a_2<ErrorLogger> resourcesProvider;
    public final fc.a_2<StatementDetailsFactory> featureProvider;

    /**
     * Constructor order differs from field declaration order: featureProvider comes third here and
     * third in get(). Parameters are raw, so providers passed in the wrong order still compile,
     * and the mismatch surfaces only when get() runs.
     */
    public CreditCardPaymentViewModelFactory(
            fc.a_2 applicationProvider,
            fc.a_2 cardServiceProvider,
            fc.a_2 featureProvider,
            BalanceProviderFactory optionsProvider,
            fc.a_2 timeProvider,
            fc.a_2 accountsProvider,
            fc.a_2 settingsProvider,
            fc.a_2 formatterProvider,
            fc.a_2 trackerProvider,
            fc.a_2 resourcesProvider) {

        this.applicationProvider = applicationProvider;
        this.cardServiceProvider = cardServiceProvider;
        this.featureProvider = featureProvider;
        this.optionsProvider = optionsProvider;
        this.timeProvider = timeProvider;
        this.accountsProvider = accountsProvider;
        this.settingsProvider = settingsProvider;
        this.formatterProvider = formatterProvider;
        this.trackerProvider = trackerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the CreditCardPaymentViewModel constructor, which is not the
        // field order.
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
