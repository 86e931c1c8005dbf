package app.analytics3;

import app.logging5.EventLogger;

import fc.a_2;

public final class PreferencesFactory implements a_2 {
   public final a_2<EventLogger> sessionProvider;

   public PreferencesFactory(a_2<EventLogger> sessionProvider) {
      this.sessionProvider = sessionProvider;
   }

   @Override
   public final Object get() {
      // Each call builds a new AccountEventTracker from a fresh get() on the stored dependency.
      return new AccountEventTracker(this.sessionProvider.get());
   }
}
