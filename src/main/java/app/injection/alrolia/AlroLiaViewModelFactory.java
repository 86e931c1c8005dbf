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
  public final javax.inject.Provider<SecureMessageRepository> threadSource;
  public final javax.inject.Provider<SecureMessageStore> attachmentSource;
  public final javax.inject.Provider<AndroidFacade> clock;
  public final javax.inject.Provider<DispatcherProvider> settings;
  public final javax.inject.Provider<EventLogger> preferences;
  public AlroLiaViewModelFactory(final javax.inject.Provider<Application> application,
      final javax.inject.Provider<SecureMessageRepository> threadSource,
      final javax.inject.Provider<SecureMessageStore> attachmentSource, final javax.inject.Provider<AndroidFacade> clock,
      final javax.inject.Provider<DispatcherProvider> settings,
      final javax.inject.Provider<EventLogger> preferences) {
    super();
    this.application = application;
    this.threadSource = threadSource;
    this.attachmentSource = attachmentSource;
    this.clock = clock;
    this.settings = settings;
    this.preferences = preferences;
  }

  @Override
  public final Object get() {
    // The repository and store are resolved and passed before the AndroidFacade. This matches the
    // AlroLiaViewModel constructor, not the list view model's argument order.
    Application app = application.get();
    SecureMessageRepository secureMessageRepository = threadSource.get();
    SecureMessageStore secureMessageStore = attachmentSource.get();
    AndroidFacade androidFacade = clock.get();
    DispatcherProvider dispatcherProvider = settings.get();
    EventLogger eventLogger = preferences.get();
    return new AlroLiaViewModel(
        app,
        secureMessageRepository,
        secureMessageStore,
        androidFacade,
        dispatcherProvider,
        eventLogger);
  }
}
