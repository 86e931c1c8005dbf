package app.cardmanagement;

import android.app.Application;

import app.auth.codec.NetguardProvider;
import app.cards3.CardArtListener;
import app.cards3.CardControlsListener;
import app.cards3.CardManagementView;
import app.clock2.ClockProvider;
import app.dialogs2.FragmentActivityHandler;
import app.feature.FeatureFlags;
import app.injection.BalanceProviderFactory;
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

import fc.a_2;

import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel;

/**
 * Builds a CardDetailsViewModel from eighteen held dependencies. Each get() call creates a new
 * view model and calls get() on every field again; nothing is cached between calls.
 */
public final class CardDetailsViewModelFactory implements a_2 {
    public final a_2<Application> application;
    public final a_2<AccountRepository> cardArtListener;
    public final a_2<CardDetailsView> cardDetailsView;
    public final a_2<EventLogger> cardEventSource;
    public final a_2<CardManagementView> cardLimitService;
    public final a_2<CustomerDetailsView> cardManagementView;
    public final a_2<PushProvisioningView> cardSettings;
    public final a_2<FragmentActivityHandler> cardStatusService;
    public final a_2<ImageLoader> clock;
    public final a_2<MessageLogger> coroutineScope;
    public final a_2<FeatureFlags> dataProvider;
    public final a_2<NetguardProvider> dispatcher;
    public final a_2<AndroidFacade> fragmentActivityHandler;
    public final a_2<SessionStateListener> imageLoader;
    public final a_2<ErrorLogger> logger;
    public final a_2<CardArtListener> secureStore;
    public final a_2<ClockProvider> sessionStateListener;
    public final a_2<CardControlsListener> userRepository;

    /**
     * Field names do not follow the types they hold, so go by these assignments when tracing which
     * parameter reaches which field.
     */
    public CardDetailsViewModelFactory(a_2<Application> provider, a_2<MessageLogger> provider2, a_2<AccountRepository> provider3, a_2<NetguardProvider> provider4, ServiceSwitchingProvider provider5, a_2<CardControlsListener> provider6, a_2<CustomerDetailsView> provider7, a_2<CardManagementView> provider8, a_2<CardArtListener> provider9, a_2<CardDetailsView> provider10, a_2<ClockProvider> provider11, a_2<SessionStateListener> provider12, a_2<PushProvisioningView> provider13, a_2<EventLogger> provider14, a_2<ErrorLogger> provider15, a_2<ImageLoader> provider16, a_2<FragmentActivityHandler> provider17, BalanceProviderFactory provider18) {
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
