/*
 * Dependency-injection provider that uses a fixed id to pick one of three objects and builds it
 * from four wrapped providers. Each get call pulls one value from each wrapped provider and
 * constructs a new instance, with nothing cached between calls.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers;

import android.app.Application;
import android.content.Context;

import accounts3.AccountRepository;

import app.auth.codec.NetguardProvider;

import app.coroutines3.DispatcherProvider;

import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;

import app.media.ImageLoader;

import app.network3.NetworkService;

import payments.CreditCardPaymentViewModel;

import app.threading.MainThreadDispatcher;

import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.AccessTokenRequestProvider;

public final class SwitchingProvider implements javax.inject.Provider {
    public final javax.inject.Provider first;
    public final javax.inject.Provider second;
    public final javax.inject.Provider third;
    public final javax.inject.Provider fourth;
    /**
     * Chooses which constructor get uses; it is set once and never changes. The four providers
     * must be passed in the order that constructor expects.
     */
    public final int id;

    public SwitchingProvider(javax.inject.Provider first, javax.inject.Provider second, javax.inject.Provider third, javax.inject.Provider fourth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // Builds the dependency selected by id from the wrapped providers.
    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                // Ids 0 and 1 build the upgrade provider and the credit card payment view model.
                // Each provider result is cast, so a provider passed in the wrong slot throws
                // ClassCastException.
                return new FlexiDebitProvider((FlexiDebitUpgradeApi) this.first.get(), (ErrorLogger) this.second.get(), (DispatcherProvider) this.third.get(), (Context) this.fourth.get());
            case 1:
                return new CreditCardPaymentViewModel((Application) this.first.get(), (AccountRepository) this.second.get(), (MainThreadDispatcher) this.third.get(), (ImageLoader) this.fourth.get());
            // Any id other than 0 or 1, including negatives, falls here and builds the access
            // token request provider.
            default:
                return new AccessTokenRequestProvider((NetworkService) this.first.get(), (MessageLogger) this.second.get(), (AccountRepository) this.third.get(), (NetguardProvider) this.fourth.get());
        }
    }
}
