/*
 * Builds CardDetailsViewModel instances for dependency injection. The constructor stores eighteen
 * javax.inject Provider handles, one per view model dependency, and resolves none of them. Each
 * get() call then asks every provider for its current value and passes the values straight to a
 * new CardDetailsViewModel. No other state is kept, so the factory holds no view model between
 * calls. Its one rule is that the argument order in get() must match the view model constructor.
 */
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
 * Implements the raw Provider type, so get() is typed as Object and callers must cast the result
 * to CardDetailsViewModel.
 */
public final class CardDetailsViewModelFactory implements Provider {
    /**
     * Field declaration order differs from the constructor's parameter order and has no effect on
     * behaviour; only the argument order inside get() decides what the view model receives.
     */
    public final Provider<Application> application;
    public final Provider<AccountRepository> accountRepository;
    public final Provider<CardDetailsView> cardDetailsView;
    public final Provider<EventLogger> eventLogger;
    public final Provider<CardManagementView> cardManagementView;
    public final Provider<CustomerDetailsView> customerDetailsView;
    public final Provider<PushProvisioningView> pushProvisioningView;
    public final Provider<FragmentActivityHandler> fragmentActivityHandler;
    public final Provider<ImageLoader> imageLoader;
    public final Provider<MessageLogger> messageLogger;
    public final Provider<FeatureFlags> featureFlags;
    public final Provider<NetguardProvider> netguardProvider;
    public final Provider<AndroidFacade> androidFacade;
    public final Provider<SessionStateListener> sessionStateListener;
    public final Provider<ErrorLogger> logger;
    public final Provider<CardArtListener> cardArtListener;
    public final Provider<ClockProvider> clockProvider;
    public final Provider<CardControlsListener> cardControlsListener;

    /**
     * Only assigns; no provider's get() runs here, so every dependency is resolved later, at each
     * get() call. featureFlags arrives as a ServiceSwitchingProvider and is stored in the
     * Provider<FeatureFlags> field, and its value becomes the fifth view model argument.
     */
    public CardDetailsViewModelFactory(Provider<Application> application, Provider<MessageLogger> messageLogger, Provider<AccountRepository> accountRepository, Provider<NetguardProvider> netguardProvider, ServiceSwitchingProvider featureFlags, Provider<CardControlsListener> cardControlsListener, Provider<CustomerDetailsView> customerDetailsView, Provider<CardManagementView> cardManagementView, Provider<CardArtListener> cardArtListener, Provider<CardDetailsView> cardDetailsView, Provider<ClockProvider> clockProvider, Provider<SessionStateListener> sessionStateListener, Provider<PushProvisioningView> pushProvisioningView, Provider<EventLogger> eventLogger, Provider<ErrorLogger> logger, Provider<ImageLoader> imageLoader, Provider<FragmentActivityHandler> fragmentActivityHandler, Provider<AndroidFacade> androidFacade) {
        this.application = application;
        this.messageLogger = messageLogger;
        this.accountRepository = accountRepository;
        this.netguardProvider = netguardProvider;
        this.featureFlags = featureFlags;
        this.cardControlsListener = cardControlsListener;
        this.customerDetailsView = customerDetailsView;
        this.cardManagementView = cardManagementView;
        this.cardArtListener = cardArtListener;
        this.cardDetailsView = cardDetailsView;
        this.clockProvider = clockProvider;
        this.sessionStateListener = sessionStateListener;
        this.pushProvisioningView = pushProvisioningView;
        this.eventLogger = eventLogger;
        this.logger = logger;
        this.imageLoader = imageLoader;
        this.fragmentActivityHandler = fragmentActivityHandler;
        this.androidFacade = androidFacade;
    }

    /**
     * Every call constructs a fresh CardDetailsViewModel and calls get() on all eighteen
     * providers, left to right in argument order. Whether the dependencies are shared between view
     * models depends on each provider.
     */
    @Override
    public final Object get() {
        // Arguments follow the constructor's parameter order: application's value first, messageLogger's
        // second, through androidFacade's last. Reordering the fields here or the assignments above
        // changes which dependency each CardDetailsViewModel parameter receives, so keep the two
        // lists in step.
        return new CardDetailsViewModel(this.application.get(), this.messageLogger.get(), this.accountRepository.get(), this.netguardProvider.get(), this.featureFlags.get(), this.cardControlsListener.get(), this.customerDetailsView.get(), this.cardManagementView.get(), this.cardArtListener.get(), this.cardDetailsView.get(), this.clockProvider.get(), this.sessionStateListener.get(), this.pushProvisioningView.get(), this.eventLogger.get(), this.logger.get(), this.imageLoader.get(), this.fragmentActivityHandler.get(), this.androidFacade.get());
    }
}
