package app.payees.search;

import android.app.Application;

import app.android.AndroidFacade;
import app.devices.view.FraudGuard;
import app.injection.AppSingletonProvider;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import app.payees.PayeesRepository2;
import app.session4.SessionStateListener;

import config.PayeeSearchConfig;

/**
 * Provider-backed factory for PayeeSearchViewModel. The field names do not match the types they
 * hold, so go by each constructor argument's position.
 */
public final class PayeeSearchViewModelFactory implements fc.a_2 {
    public final fc.a_2<Application> application;
    public final fc.a_2<PayeeSearchConfig> config;
    public final fc.a_2<PayeesRepository2> repository;
    public final fc.a_2<MessageLogger> navigator;
    public final fc.a_2<FraudGuard> analytics;
    public final fc.a_2<SessionStateListener> payeeStore;
    public final fc.a_2<AndroidFacade> dispatchers;
    public final fc.a_2<EventLogger> resources;

    /**
     * Raw provider parameters are stored into typed fields unchecked. A wrongly typed provider
     * fails only when get() casts its result.
     */
    public PayeeSearchViewModelFactory(
            AppSingletonProvider application,
            fc.a_2 configProvider,
            fc.a_2 payeesRepository,
            fc.a_2 pathDroidNavigator,
            fc.a_2 fraudGuard,
            fc.a_2 payeeStore,
            fc.a_2 androidFrameworkClassFactory,
            fc.a_2 resourceRepository) {

        this.application = application;
        this.config = configProvider;
        this.repository = payeesRepository;
        this.navigator = pathDroidNavigator;
        this.analytics = fraudGuard;
        this.payeeStore = payeeStore;
        this.dispatchers = androidFrameworkClassFactory;
        this.resources = resourceRepository;
    }

    @Override
    public Object get() {
        // The argument order must match the PayeeSearchViewModel constructor. Every provider is
        // resolved afresh on each call.
        return new PayeeSearchViewModel(
                application.get(),
                config.get(),
                repository.get(),
                navigator.get(),
                analytics.get(),
                payeeStore.get(),
                dispatchers.get(),
                resources.get());
    }
}
