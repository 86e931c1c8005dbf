/*
 * Provider that builds a new AccountEventTracker around the injected event logger each time get()
 * is called.
 */
package app.analytics3;

import app.logging5.EventLogger;

import javax.inject.Provider;

public final class PreferencesFactory implements Provider {
   public final Provider<EventLogger> eventLoggerProvider;

   public PreferencesFactory(Provider<EventLogger> eventLoggerProvider) {
      this.eventLoggerProvider = eventLoggerProvider;
   }

   @Override
   public final Object get() {
      return new AccountEventTracker(this.eventLoggerProvider.get());
   }
}
