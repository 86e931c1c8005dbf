/*
 * Holds the provider graph for the manage documents screens and injects a view model factory into
 * three activities. ManageDocumentsComponents.getComponent creates this object and fills its
 * public provider fields in dependency order. The inject methods only read
 * viewModelFactoryProvider, so they rely on that setup having run. The nested static classes each
 * adapt one AppComponent accessor into a javax.inject Provider; each calls its accessor on every
 * get() and rejects a null result.
 */
package app.di.providers2;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import accounts3.AccountRepository;

import app.logging5.EventLogger;

import app.android.AndroidFacade;

import documents.DocumentOptionsProvider;

import app.injection.AppComponent;
import app.injection.AppSingletonProvider;
import app.injection.FeatureViewModelFactory;

import app.deliveryoptions.DeliveryOptionActions;
import app.deliveryoptions.DeliveryOptionLabels;
import app.deliveryoptions.DeliveryOptionRepository;
import app.deliveryoptions.DeliveryOptionsApi;
import app.deliveryoptions.DeliveryTextFormatter;

import app.paper.DocumentViewModel;

import app.session4.SessionStateListener;

import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsApi;
import nz.co.belretro.droidbanking.managedocuments.logic.DeliveryOptionsViewModel;
import nz.co.belretro.droidbanking.managedocuments.logic.TurnPaperOnOrOffViewModel;
import nz.co.belretro.droidbanking.managedocuments.ui.ManageDocumentsLandingActivity;
import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffActivity;
import nz.co.belretro.droidbanking.managedocuments.ui.TurnPaperOnOrOffSuccessActivity;

public final class ManageDocumentsComponentImpl implements ManageDocumentsComponent {
    /**
     * Set by getComponent from the shared state holder and passed first to the repository factory
     * and to all three view model providers.
     */
    public AppSingletonProvider appSingletonProvider;

    public javax.inject.Provider<AndroidFacade> androidFacadeProvider;

    public javax.inject.Provider<SessionStateListener> sessionStateListenerProvider;

    public javax.inject.Provider<Retrofit.Builder> apiBuilderProvider;

    public javax.inject.Provider<DeliveryOptionsApi> deliveryOptionsApiProvider;

    public javax.inject.Provider<EventLogger> eventLoggerProvider;

    public javax.inject.Provider<DeliveryOptionLabels> deliveryOptionLabelsProvider;

    public javax.inject.Provider<DeliveryTextFormatter> deliveryTextFormatterProvider;

    /**
     * Typed DeliveryOptionActions; getComponent fills it and passes it to the repository factory
     * and to all three view model providers.
     */
    public javax.inject.Provider<DeliveryOptionActions> documentEventLoggerProvider;

    public javax.inject.Provider<DocumentOptionsProvider> documentOptionsProvider;

    public javax.inject.Provider<AccountRepository> accountRepositoryProvider;

    public javax.inject.Provider<DeliveryOptionActions> deliveryOptionActionsProvider;

    public javax.inject.Provider<DeliveryOptionRepository> deliveryOptionRepositoryProvider;

    public javax.inject.Provider<DeliveryOptionsViewModel> deliveryOptionsViewModelProvider;

    public javax.inject.Provider<Retrofit.Builder> customerApiBuilderProvider;

    public javax.inject.Provider<CustomerDetailsApi> customerDetailsProvider;

    /**
     * Typed DeliveryTextFormatter; getComponent fills it and passes it to
     * TurnPaperOnOrOffViewModelProvider and ProvidedViewModelProvider.
     */
    public javax.inject.Provider<DeliveryTextFormatter> documentRepositoryProvider;

    public javax.inject.Provider<TurnPaperOnOrOffViewModel> turnPaperOnOrOffViewModelProvider;

    public javax.inject.Provider<DocumentViewModel> documentViewModelProvider;

    /**
     * getComponent wraps this in DoubleCheck, so all three inject methods hand out the same
     * FeatureViewModelFactory instance.
     */
    public javax.inject.Provider<FeatureViewModelFactory> viewModelFactoryProvider;

    /**
     * Assigns the activity's viewModelFactory field directly. On a component not set up by
     * getComponent, this provider is null and the call throws NullPointerException.
     */
    public final void injectLandingActivity(ManageDocumentsLandingActivity manageDocumentsLandingActivity) {
        manageDocumentsLandingActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Same injection as injectLandingActivity, so this activity receives the shared factory too.
     */
    public final void injectTurnPaperActivity(TurnPaperOnOrOffActivity turnOnOrOffActivity) {
        turnOnOrOffActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Same injection again; all three activities end up holding one factory instance.
     */
    public final void injectTurnPaperSuccessActivity(TurnPaperOnOrOffSuccessActivity turnOnOrOffSuccessActivity) {
        turnOnOrOffSuccessActivity.viewModelFactory = this.viewModelFactoryProvider.get();
    }

    /**
     * Returns AppComponent.sessionStateListener(); getComponent uses it as
     * sessionStateListenerProvider.
     */
    public static final class AccountSettingsProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public AccountSettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            SessionStateListener sessionStateListener = this.appComponent.sessionStateListener();
            // The value is checked for null before being returned; every wrapper below follows
            // the same pattern.
            Preconditions.checkNotNull(sessionStateListener);
            return sessionStateListener;
        }
    }

    /**
     * Returns AppComponent.secondRetrofitBuilder(); getComponent feeds it only into the delivery
     * options API factory.
     */
    public static final class ApiBuilderProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public ApiBuilderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            Retrofit.Builder builder = this.appComponent.secondRetrofitBuilder();
            // A null builder makes checkNotNull throw NullPointerException inside whichever get()
            // first asks for it.
            Preconditions.checkNotNull(builder);
            return builder;
        }
    }

    /**
     * Returns the EventLogger. It is used as eventLoggerProvider and, through the ViewModelFactory
     * built in getComponent, behind documentEventLoggerProvider.
     */
    public static final class DocumentsProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public DocumentsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            EventLogger eventLogger = this.appComponent.eventLogger();
            Preconditions.checkNotNull(eventLogger);
            return eventLogger;
        }
    }

    /**
     * Returns AppComponent.documentOptionsProvider(); in getComponent it is only an input to the
     * repository factory.
     */
    public static final class CardProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public CardProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            DocumentOptionsProvider documentOptions = this.appComponent.documentOptionsProvider();
            Preconditions.checkNotNull(documentOptions);
            return documentOptions;
        }
    }

    /**
     * Returns AppComponent.accountRepository(); it is likewise only an input to the repository
     * factory in getComponent.
     */
    public static final class CustomerProvider implements javax.inject.Provider {
        public final AppComponent appComponent;

        public CustomerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            AccountRepository accountRepository = this.appComponent.accountRepository();
            Preconditions.checkNotNull(accountRepository);
            return accountRepository;
        }
    }

    /**
     * Supplies the customer API builder, which is distinct from secondRetrofitBuilder used by
     * ApiBuilderProvider.
     */
    public static final class PresenterProvider implements javax.inject.Provider {
        /**
         * Each get() calls retrofitBuilder() again. getComponent feeds this provider into
         * CustomerDetailsApiFactory, whose result DoubleCheck caches.
         */
        public final AppComponent appComponent;

        public PresenterProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            Retrofit.Builder builder = this.appComponent.retrofitBuilder();
            Preconditions.checkNotNull(builder);
            return builder;
        }
    }
}
