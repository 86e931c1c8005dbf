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
public final class AlroLiaListViewModelFactory implements fc.a_2 {
  public final fc.a_2<Application> application;
  public final fc.a_2<ClockProvider> messagesSource;
  public final fc.a_2<AndroidFacade> clock;
  public final fc.a_2<DispatcherProvider> settings;
  public final fc.a_2<SecureMessageRepository> threadSource;
  public final fc.a_2<SecureMessageStore> attachmentSource;
  public final fc.a_2<EventLogger> preferences;
  /**
   * Only stores the providers; none of them is resolved until get() is called.
   */
  public AlroLiaListViewModelFactory(final fc.a_2<Application> application,
      final fc.a_2<ClockProvider> messagesSource, final fc.a_2<AndroidFacade> clock,
      final fc.a_2<DispatcherProvider> settings,
      final fc.a_2<SecureMessageRepository> threadSource,
      final fc.a_2<SecureMessageStore> attachmentSource,
      final fc.a_2<EventLogger> preferences) {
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
