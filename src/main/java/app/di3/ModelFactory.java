/*
 * Builds a NoInternetViewModel from ten injected dependencies through the javax.inject Provider
 * contract. The constructor only stores the providers. Each get() call then asks every provider
 * for its value, in the order of the view model's constructor parameters, and returns a new view
 * model. Whether dependencies are shared between view models depends on what each provider
 * returns.
 */
package app.di3;

import android.app.Application;

import app.config.AppConfig;
import app.clock2.ClockProvider;
import javax.inject.Provider;
import app.logging5.EventLogger;
import app.network3.CookieStorage;
import app.notifications.NotificationsApi;
import app.payments.api2.PaymentRequestApi;
import app.screen.ScreenActions;
import app.threading.MainThreadDispatcher;
import accounts3.AccountRepository;

public final class ModelFactory implements Provider {

  /**
   * Each field keeps a provider, not a value, so nothing is resolved until get is called.
   */
  public final Provider<AppConfig> appConfigProvider;
  public final Provider<CookieStorage> cookieStorageProvider;
  public final Provider<ScreenActions> screenActionsProvider;
  public final Provider<PaymentRequestApi> paymentRequestApiProvider;
  public final Provider<NotificationsApi> notificationsApiProvider;
  public final Provider<ClockProvider> clockProvider;
  public final Provider<AccountRepository> accountRepositoryProvider;
  public final Provider<MainThreadDispatcher> mainThreadDispatcherProvider;
  public final Provider<EventLogger> eventLoggerProvider;
  public final Provider<Application> applicationProvider;

  public ModelFactory(Provider<AppConfig> appConfigProvider,
                      Provider<CookieStorage> cookieStorageProvider,
                      Provider<ScreenActions> screenActionsProvider,
                      Provider<PaymentRequestApi> paymentRequestApiProvider,
                      Provider<NotificationsApi> notificationsApiProvider,
                      Provider<ClockProvider> clockProvider,
                      Provider<AccountRepository> accountRepositoryProvider,
                      Provider<MainThreadDispatcher> mainThreadDispatcherProvider,
                      Provider<EventLogger> eventLoggerProvider,
                      Provider<Application> application) {
    this.appConfigProvider = appConfigProvider;
    this.cookieStorageProvider = cookieStorageProvider;
    this.screenActionsProvider = screenActionsProvider;
    this.paymentRequestApiProvider = paymentRequestApiProvider;
    this.notificationsApiProvider = notificationsApiProvider;
    this.clockProvider = clockProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mainThreadDispatcherProvider = mainThreadDispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    // The parameter named application is stored as applicationProvider and supplies the last
    // constructor argument.
    this.applicationProvider = application;
  }

  @Override
  public final Object get() {
    return new NoInternetViewModel(
        appConfigProvider.get(),
        cookieStorageProvider.get(),
        screenActionsProvider.get(),
        paymentRequestApiProvider.get(),
        notificationsApiProvider.get(),
        clockProvider.get(),
        accountRepositoryProvider.get(),
        mainThreadDispatcherProvider.get(),
        eventLoggerProvider.get(),
        applicationProvider.get());
  }
}
