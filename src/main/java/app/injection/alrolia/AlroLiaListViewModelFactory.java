/*
 * Wires an AlroLiaListViewModel from seven injected providers: the Application, a ClockProvider,
 * an AndroidFacade, a DispatcherProvider, a secure-message repository and store, and an
 * EventLogger. The constructor keeps only the providers. get() resolves each one in turn and hands
 * the results straight to the view model, so every call yields a fresh instance and calls share
 * nothing beyond what the providers themselves share.
 */
package app.injection.alrolia;

import android.app.Application;

import app.android.AndroidFacade;

import app.clock2.ClockProvider;

import app.coroutines3.DispatcherProvider;

import app.logging5.EventLogger;

import app.ralvoria.SecureMessageRepository;

import app.ralvoria.SecureMessageStore;

import nz.co.belretro.droidbanking.contact.alrolia.list.logic.AlroLiaListViewModel;

/**
 * Builds a new AlroLiaListViewModel from seven providers on each get().
 */
public final class AlroLiaListViewModelFactory implements javax.inject.Provider {
  /**
   * Each field is final and public, set once in the constructor. get() only reads these fields and
   * never reassigns them.
   */
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<ClockProvider> clockProviderProvider;
  public final javax.inject.Provider<AndroidFacade> androidFacadeProvider;
  public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
  public final javax.inject.Provider<SecureMessageRepository> secureMessageRepositoryProvider;
  public final javax.inject.Provider<SecureMessageStore> secureMessageStoreProvider;
  public final javax.inject.Provider<EventLogger> eventLoggerProvider;
  /**
   * Parameters arrive in the same order as the fields and the view model arguments, so reordering
   * one place needs matching changes in get().
   */
  public AlroLiaListViewModelFactory(final javax.inject.Provider<Application> application,
      final javax.inject.Provider<ClockProvider> clockProviderProvider, final javax.inject.Provider<AndroidFacade> androidFacadeProvider,
      final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider,
      final javax.inject.Provider<SecureMessageRepository> secureMessageRepositoryProvider,
      final javax.inject.Provider<SecureMessageStore> secureMessageStoreProvider,
      final javax.inject.Provider<EventLogger> eventLoggerProvider) {
    super();
    this.application = application;
    this.clockProviderProvider = clockProviderProvider;
    this.androidFacadeProvider = androidFacadeProvider;
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.secureMessageRepositoryProvider = secureMessageRepositoryProvider;
    this.secureMessageStoreProvider = secureMessageStoreProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public final Object get() {
    // The seven values are passed to the constructor in field order.
    Application app = application.get();
    ClockProvider clockProvider = clockProviderProvider.get();
    AndroidFacade androidFacade = androidFacadeProvider.get();
    DispatcherProvider dispatcherProvider = dispatcherProviderProvider.get();
    SecureMessageRepository secureMessageRepository = secureMessageRepositoryProvider.get();
    SecureMessageStore secureMessageStore = secureMessageStoreProvider.get();
    EventLogger eventLogger = eventLoggerProvider.get();
    // If any get() above throws, the exception leaves this method before the view model is built,
    // and providers after the failing one are not called.
    return new AlroLiaListViewModel(
        app,
        clockProvider,
        androidFacade,
        dispatcherProvider,
        secureMessageRepository,
        secureMessageStore,
        eventLogger);
  }
}
