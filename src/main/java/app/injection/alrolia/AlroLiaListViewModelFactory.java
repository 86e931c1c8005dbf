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
  public final javax.inject.Provider<Application> application;
  public final javax.inject.Provider<ClockProvider> messagesSource;
  public final javax.inject.Provider<AndroidFacade> clock;
  public final javax.inject.Provider<DispatcherProvider> settings;
  public final javax.inject.Provider<SecureMessageRepository> threadSource;
  public final javax.inject.Provider<SecureMessageStore> attachmentSource;
  public final javax.inject.Provider<EventLogger> preferences;
  /**
   * Only stores the providers; none of them is resolved until get() is called.
   */
  public AlroLiaListViewModelFactory(final javax.inject.Provider<Application> application,
      final javax.inject.Provider<ClockProvider> messagesSource, final javax.inject.Provider<AndroidFacade> clock,
      final javax.inject.Provider<DispatcherProvider> settings,
      final javax.inject.Provider<SecureMessageRepository> threadSource,
      final javax.inject.Provider<SecureMessageStore> attachmentSource,
      final javax.inject.Provider<EventLogger> preferences) {
    super();
    this.application = application;
    this.messagesSource = messagesSource;
    this.clock = clock;
    this.settings = settings;
    this.threadSource = threadSource;
    this.attachmentSource = attachmentSource;
    this.preferences = preferences;
  }

  @Override
  public final Object get() {
    // Here messagesSource yields the ClockProvider and clock yields the AndroidFacade. The seven
    // values are passed to the constructor in field order.
    Application app = application.get();
    ClockProvider clockProvider = messagesSource.get();
    AndroidFacade androidFacade = clock.get();
    DispatcherProvider dispatcherProvider = settings.get();
    SecureMessageRepository secureMessageRepository = threadSource.get();
    SecureMessageStore secureMessageStore = attachmentSource.get();
    EventLogger eventLogger = preferences.get();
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
