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
public final class AlroLiaViewModelFactory implements fc.a_2 {
  public final fc.a_2<Application> application;
  public final fc.a_2<SecureMessageRepository> threadSource;
  public final fc.a_2<SecureMessageStore> attachmentSource;
  public final fc.a_2<AndroidFacade> clock;
  public final fc.a_2<DispatcherProvider> settings;
  public final fc.a_2<EventLogger> preferences;
  public AlroLiaViewModelFactory(final fc.a_2<Application> application,
      final fc.a_2<SecureMessageRepository> threadSource,
      final fc.a_2<SecureMessageStore> attachmentSource, final fc.a_2<AndroidFacade> clock,
      final fc.a_2<DispatcherProvider> settings,
      final fc.a_2<EventLogger> preferences) {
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
