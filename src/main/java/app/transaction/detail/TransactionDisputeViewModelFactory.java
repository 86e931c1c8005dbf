package app.transaction.detail;

import android.app.Application;

import app.android.AndroidFacade;
import app.config.AppConfig;
import app.logging5.EventLogger;
import app.messaging.MessageView;
import nz.co.belretro.droidbanking.transactions.details.logic.TransactionDisputeViewModel;

/**
 * Unlike the other factories in this package, application comes first, and its parameter is
 * declared with the same generic provider type as the rest.
 */
public final class TransactionDisputeViewModelFactory implements fc.a_2 {
    public final fc.a_2<Application> applicationProvider;
    public final fc.a_2<AppConfig> appConfigProvider;
    public final fc.a_2<MessageView> messageViewProvider;
    public final fc.a_2<EventLogger> eventLoggerProvider;
    public final fc.a_2<AndroidFacade> androidFacadeProvider;

    public TransactionDisputeViewModelFactory(
            fc.a_2<Application> applicationProvider,
            fc.a_2<AppConfig> appConfigProvider,
            fc.a_2<MessageView> messageViewProvider,
            fc.a_2<EventLogger> eventLoggerProvider,
            fc.a_2<AndroidFacade> androidFacadeProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.appConfigProvider = appConfigProvider;
        this.messageViewProvider = messageViewProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.androidFacadeProvider = androidFacadeProvider;
    }

    @Override
    public Object get() {
        // A new dispute view model is built per call from the five providers, in constructor
        // parameter order.
        return new TransactionDisputeViewModel(
                this.applicationProvider.get(),
                this.appConfigProvider.get(),
                this.messageViewProvider.get(),
                this.eventLoggerProvider.get(),
                this.androidFacadeProvider.get()
        );
    }
}
