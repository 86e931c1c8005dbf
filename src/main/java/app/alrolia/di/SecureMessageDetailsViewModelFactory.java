/*
 * Dependency-injection provider that builds a secure-message details view model from eight
 * injected providers. Each get() resolves every provider at that moment and passes the results
 * straight to the constructor. Any scoping those providers apply therefore carries through. The
 * factory keeps no state of its own beyond the provider references.
 */
package app.alrolia.di;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.ralvoria.SecureMessageRepository;

import javax.inject.Provider;

import nz.co.belretro.droidbanking.contact.alrolia.details.logic.SecureMessageDetailsViewModel;

/**
 * Builds a new SecureMessageDetailsViewModel per get().
 */
public final class SecureMessageDetailsViewModelFactory implements Provider {
   public final Provider<Application> applicationProvider;
   public final Provider<DispatcherProvider> dispatcherProviderProvider;
   public final Provider<SecureMessageRepository> secureMessageRepositoryProvider;
   public final Provider<ImageLoader> imageLoaderProvider;
   public final Provider<AccountRepository> repositoryProvider;
   public final Provider<AndroidFacade> androidFacadeProvider;
   public final Provider<EventLogger> eventLoggerProvider;
   public final Provider<ClockProvider> clockProviderProvider;

   /**
    * Parameter order differs from the field declaration order. What matters is this parameter
    * order and the argument order in get(), which both follow the view model constructor.
    */
   public SecureMessageDetailsViewModelFactory(Provider<Application> applicationProvider, Provider<ClockProvider> clockProviderProvider, Provider<SecureMessageRepository> secureMessageRepositoryProvider, Provider<AccountRepository> repositoryProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<AndroidFacade> androidFacadeProvider, Provider<EventLogger> eventLoggerProvider, Provider<ImageLoader> imageLoaderProvider) {
      this.applicationProvider = applicationProvider;
      this.clockProviderProvider = clockProviderProvider;
      this.secureMessageRepositoryProvider = secureMessageRepositoryProvider;
      this.repositoryProvider = repositoryProvider;
      this.dispatcherProviderProvider = dispatcherProviderProvider;
      this.androidFacadeProvider = androidFacadeProvider;
      this.eventLoggerProvider = eventLoggerProvider;
      this.imageLoaderProvider = imageLoaderProvider;
   }

   @Override
   public final Object get() {
      // Arguments are positional and must stay in the view model constructor's order. Nothing is
      // cached, so two calls give two separate view models, each with freshly resolved
      // dependencies.
      return new SecureMessageDetailsViewModel(this.applicationProvider.get(), this.clockProviderProvider.get(), this.secureMessageRepositoryProvider.get(), this.repositoryProvider.get(), this.dispatcherProviderProvider.get(), this.androidFacadeProvider.get(), this.eventLoggerProvider.get(), this.imageLoaderProvider.get());
   }
}
