package app.cardmanagement;

import android.app.Application;

import app.auth.codec.NetguardProvider;
import app.cards3.CardArtListener;
import app.cards3.CardControlsListener;
import app.cards3.CardManagementView;
import app.clock2.ClockProvider;
import app.dialogs2.FragmentActivityHandler;
import app.feature.FeatureFlags;
import app.injection.ServiceSwitchingProvider;
import app.android.AndroidFacade;
import app.logging3.ErrorLogger;
import app.logging3.MessageLogger;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.session4.SessionStateListener;
import accounts3.AccountRepository;

import cardmanagement.contracts.CardDetailsView;
import cardmanagement.contracts.CustomerDetailsView;
import cardmanagement.contracts.PushProvisioningView;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel;

/**
 * Builds a CardDetailsViewModel from eighteen held dependencies. Each get() call creates a new
 * view model and calls get() on every field again; nothing is cached between calls.
 */
public final class CardDetailsViewModelFactory implements Provider {
    public final Provider<Application> application;
    public final Provider<AccountRepository> cardArtListener;
    public final Provider<CardDetailsView> cardDetailsView;
    public final Provider<EventLogger> cardEventSource;
    public final Provider<CardManagementView> cardLimitService;
    public final Provider<CustomerDetailsView> cardManagementView;
    public final Provider<PushProvisioningView> cardSettings;
    public final Provider<FragmentActivityHandler> cardStatusService;
    public final Provider<ImageLoader> clock;
    public final Provider<MessageLogger> coroutineScope;
    public final Provider<FeatureFlags> dataProvider;
    public final Provider<NetguardProvider> dispatcher;
    public final Provider<AndroidFacade> fragmentActivityHandler;
    public final Provider<SessionStateListener> imageLoader;
    public final Provider<ErrorLogger> logger;
    public final Provider<CardArtListener> secureStore;
    public final Provider<ClockProvider> sessionStateListener;
    public final Provider<CardControlsListener> userRepository;

    /**
     * Field names do not follow the types they hold, so go by these assignments when tracing which
     * parameter reaches which field.
     */
    public CardDetailsViewModelFactory(Provider<Application> provider, Provider<MessageLogger> provider2, Provider<AccountRepository> provider3, Provider<NetguardProvider> provider4, ServiceSwitchingProvider provider5, Provider<CardControlsListener> provider6, Provider<CustomerDetailsView> provider7, Provider<CardManagementView> provider8, Provider<CardArtListener> provider9, Provider<CardDetailsView> provider10, Provider<ClockProvider> provider11, Provider<SessionStateListener> provider12, Provider<PushProvisioningView> provider13, Provider<EventLogger> provider14, Provider<ErrorLogger> provider15, Provider<ImageLoader> provider16, Provider<FragmentActivityHandler> provider17, Provider<AndroidFacade> provider18) {
        this.application = provider;
        this.coroutineScope = provider2;
        this.cardArtListener = provider3;
        this.dispatcher = provider4;
        this.dataProvider = provider5;
        this.userRepository = provider6;
        this.cardManagementView = provider7;
        this.cardLimitService = provider8;
        this.secureStore = provider9;
        this.cardDetailsView = provider10;
        this.sessionStateListener = provider11;
        this.imageLoader = provider12;
        this.cardSettings = provider13;
        this.cardEventSource = provider14;
        this.logger = provider15;
        this.clock = provider16;
        this.cardStatusService = provider17;
        this.fragmentActivityHandler = provider18;
    }

    @Override
    public final Object get() {
        // Arguments follow the constructor's parameter order: provider's value first, provider2's
        // second, through provider18's last. Reordering the fields here or the assignments above
        // changes which dependency each CardDetailsViewModel parameter receives, so keep the two
        // lists in step.
        return new CardDetailsViewModel(this.application.get(), this.coroutineScope.get(), this.cardArtListener.get(), this.dispatcher.get(), this.dataProvider.get(), this.userRepository.get(), this.cardManagementView.get(), this.cardLimitService.get(), this.secureStore.get(), this.cardDetailsView.get(), this.sessionStateListener.get(), this.imageLoader.get(), this.cardSettings.get(), this.cardEventSource.get(), this.logger.get(), this.clock.get(), this.cardStatusService.get(), this.fragmentActivityHandler.get());
    }
}
