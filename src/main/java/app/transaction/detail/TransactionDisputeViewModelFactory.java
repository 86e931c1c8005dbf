/*
 * Creates a TransactionDisputeViewModel from the application, app configuration, message view,
 * event logger and Android facade, each drawn from its Provider only when get is called.
 */
package app.transaction.detail;

import android.app.Application;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.logging5.EventLogger;
import app.messaging.MessageView;
import nz.co.belretro.droidbanking.transactions.details.logic.TransactionDisputeViewModel;

public final class TransactionDisputeViewModelFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Application> applicationProvider;
    public final javax.inject.Provider<AppConfig> appConfigProvider;
    public final javax.inject.Provider<MessageView> messageViewProvider;
    public final javax.inject.Provider<EventLogger> eventLoggerProvider;
    public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;

    /**
     * Unlike the other factories here, this one receives the application as a plain Provider; all
     * five providers are stored as given and are not invoked.
     */
    public TransactionDisputeViewModelFactory(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AppConfig> appConfigProvider,
            javax.inject.Provider<MessageView> messageViewProvider,
            javax.inject.Provider<EventLogger> eventLoggerProvider,
            javax.inject.Provider<AndroidFacade> androidFacadeProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.appConfigProvider = appConfigProvider;
        this.messageViewProvider = messageViewProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    /**
     * Builds a new view model on each call, passing the dependencies in the order the constructor
     * declares them, and returns it as an untyped Object.
     */
    @Override
    public Object get() {
        return new TransactionDisputeViewModel(
                this.applicationProvider.get(),
                this.appConfigProvider.get(),
                this.messageViewProvider.get(),
                this.eventLoggerProvider.get(),
                this.androidFacadeProvider.get()
        );
    }
}
