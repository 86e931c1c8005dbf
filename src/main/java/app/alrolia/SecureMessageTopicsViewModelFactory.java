/*
 * Works like the other view model factories: it implements the raw Provider, returns Object from
 * get(), and builds a new SecureMessageTopicsViewModel on each call. It holds a Context provider
 * and an Application provider as separate inputs, and each is passed in its own position.
 */
package app.alrolia;

import android.app.Application;
import android.content.Context;

import app.android.AndroidFacade;
import app.logging5.EventLogger;
import releasecontrol.ReleaseControlProvider;

import javax.inject.Provider;

/**
 * Builds a new SecureMessageTopicsViewModel per get(), from the providers in its constructor's
 * order.
 */
public final class SecureMessageTopicsViewModelFactory implements Provider {
   public final Provider<Context> contextProvider;
   public final Provider<EventLogger> eventLoggerProvider;
   public final Provider<ReleaseControlProvider> releaseControlProvider;
   public final Provider<AndroidFacade> androidFrameworkClassFactoryProvider;
   public final Provider<Application> applicationProvider;

   /**
    * Only stores the providers, so building this factory resolves none of its dependencies.
    */
   public SecureMessageTopicsViewModelFactory(Provider<Context> contextProvider, Provider<EventLogger> eventLoggerProvider, Provider<ReleaseControlProvider> releaseControlProvider, Provider<AndroidFacade> androidFrameworkClassFactoryProvider, Provider<Application> applicationProvider) {
      this.contextProvider = contextProvider;
      this.eventLoggerProvider = eventLoggerProvider;
      this.releaseControlProvider = releaseControlProvider;
      this.androidFrameworkClassFactoryProvider = androidFrameworkClassFactoryProvider;
      this.applicationProvider = applicationProvider;
   }

   @Override
   public final Object get() {
      // Each call resolves all five providers afresh, in field order, and passes the results
      // positionally, with the context first and the application last. A provider that throws
      // stops the build.
      return new SecureMessageTopicsViewModel(this.contextProvider.get(), this.eventLoggerProvider.get(), this.releaseControlProvider.get(), this.androidFrameworkClassFactoryProvider.get(), this.applicationProvider.get());
   }
}
