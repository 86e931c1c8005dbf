/*
 * Wires an AlroLiaViewModel from six providers: the Application, a secure-message repository and
 * store, an AndroidFacade, a DispatcherProvider and an EventLogger. The constructor stores the
 * providers, and they are only resolved when get() is called. Each is resolved once per call, in
 * the order the view model's constructor takes them, so every call yields a separate view model
 * over whatever instances the providers return.
 */
package app.injection.alrolia;

import android.app.Application;

import app.android.AndroidFacade;

import app.coroutines3.DispatcherProvider;

import app.logging5.EventLogger;

import app.ralvoria.SecureMessageRepository;

import app.ralvoria.SecureMessageStore;

import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaViewModel;

/**
 * Builds a new AlroLiaViewModel on each get(). Unlike the list factory, it takes no
 * ClockProvider.
 */
public final class AlroLiaViewModelFactory implements javax.inject.Provider {
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<SecureMessageRepository> secureMessageRepositoryProvider;
  public final javax.inject.Provider<SecureMessageStore> secureMessageStoreProvider;
  public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
  public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
  public final javax.inject.Provider<EventLogger> eventLoggerProvider;
  /**
   * Parameter order matches field order here, with the repository and store ahead of the
   * AndroidFacade.
   */
  public AlroLiaViewModelFactory(final javax.inject.Provider<Application> application,
      final javax.inject.Provider<SecureMessageRepository> secureMessageRepositoryProvider,
      final javax.inject.Provider<SecureMessageStore> secureMessageStoreProvider, final javax.inject.Provider<AndroidFacade> androidFacadeProvider,
      final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider,
      final javax.inject.Provider<EventLogger> eventLoggerProvider) {
    super();
    this.application = application;
    this.secureMessageRepositoryProvider = secureMessageRepositoryProvider;
    this.secureMessageStoreProvider = secureMessageStoreProvider;
    this.androidFacadeProvider = androidFacadeProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public final Object get() {
    // The repository and store are resolved and passed before the AndroidFacade. This matches the
    // AlroLiaViewModel constructor, not the list view model's argument order.
    Application app = application.get();
    SecureMessageRepository secureMessageRepository = secureMessageRepositoryProvider.get();
    SecureMessageStore secureMessageStore = secureMessageStoreProvider.get();
    AndroidFacade androidFacade = androidFacadeProvider.get();
    DispatcherProvider dispatcherProvider = dispatcherProviderProvider.get();
    EventLogger eventLogger = eventLoggerProvider.get();
    // A failure in any provider's get() propagates from this method before the view model exists,
    // and providers after it are not resolved.
    return new AlroLiaViewModel(
        app,
        secureMessageRepository,
        secureMessageStore,
        androidFacade,
        dispatcherProvider,
        eventLogger);
  }
}
