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
 * Builds a new SecureMessageDetailsViewModel per get(). Several field names do not describe what
 * they hold, so go by the type argument: userProvider holds a ClockProvider, timeProvider an
 * EventLogger.
 */
public final class SecureMessageDetailsViewModelFactory implements Provider {
   public final Provider<Application> applicationProvider;
   public final Provider<DispatcherProvider> cacheProvider;
   public final Provider<SecureMessageRepository> messagesProvider;
   public final Provider<ImageLoader> navigatorProvider;
   public final Provider<AccountRepository> repositoryProvider;
   public final Provider<AndroidFacade> sessionProvider;
   public final Provider<EventLogger> timeProvider;
   public final Provider<ClockProvider> userProvider;

   public SecureMessageDetailsViewModelFactory(Provider<Application> applicationProvider, Provider<ClockProvider> userProvider, Provider<SecureMessageRepository> messagesProvider, Provider<AccountRepository> repositoryProvider, Provider<DispatcherProvider> cacheProvider, Provider<AndroidFacade> sessionProvider, Provider<EventLogger> timeProvider, Provider<ImageLoader> navigatorProvider) {
      this.applicationProvider = applicationProvider;
      this.userProvider = userProvider;
      this.messagesProvider = messagesProvider;
      this.repositoryProvider = repositoryProvider;
      this.cacheProvider = cacheProvider;
      this.sessionProvider = sessionProvider;
      this.timeProvider = timeProvider;
      this.navigatorProvider = navigatorProvider;
   }

   @Override
   public final Object get() {
      // The order follows the constructor: clock second, DispatcherProvider fifth, AndroidFacade
      // sixth. Two swapped arguments of different types will fail to compile only if the view
      // model's parameters are typed.
      return new SecureMessageDetailsViewModel(this.applicationProvider.get(), this.userProvider.get(), this.messagesProvider.get(), this.repositoryProvider.get(), this.cacheProvider.get(), this.sessionProvider.get(), this.timeProvider.get(), this.navigatorProvider.get());
   }
}
