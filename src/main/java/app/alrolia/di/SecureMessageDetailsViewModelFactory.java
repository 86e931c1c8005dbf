package app.alrolia.di;

import android.app.Application;

import accounts3.AccountRepository;
import app.android.AndroidFacade;
import app.clock2.ClockProvider;
import app.coroutines3.DispatcherProvider;
import app.logging5.EventLogger;
import app.media.ImageLoader;
import app.ralvoria.SecureMessageRepository;

import fc.a_2;

import nz.co.belretro.droidbanking.contact.alrolia.details.logic.SecureMessageDetailsViewModel;

/**
 * Builds a new SecureMessageDetailsViewModel per get(). Several field names do not describe what
 * they hold, so go by the type argument: userProvider holds a ClockProvider, timeProvider an
 * EventLogger.
 */
public final class SecureMessageDetailsViewModelFactory implements a_2 {
   public final a_2<Application> applicationProvider;
   public final a_2<DispatcherProvider> cacheProvider;
   public final a_2<SecureMessageRepository> messagesProvider;
   public final a_2<ImageLoader> navigatorProvider;
   public final a_2<AccountRepository> repositoryProvider;
   public final a_2<AndroidFacade> sessionProvider;
   public final a_2<EventLogger> timeProvider;
   public final a_2<ClockProvider> userProvider;

   public SecureMessageDetailsViewModelFactory(a_2<Application> applicationProvider, a_2<ClockProvider> userProvider, a_2<SecureMessageRepository> messagesProvider, a_2<AccountRepository> repositoryProvider, a_2<DispatcherProvider> cacheProvider, a_2<AndroidFacade> sessionProvider, a_2<EventLogger> timeProvider, a_2<ImageLoader> navigatorProvider) {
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
