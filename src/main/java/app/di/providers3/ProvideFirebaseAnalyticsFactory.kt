/*
 * Supplies a FirebaseScreenTracker by passing each get call on to the
 * FirebaseScreenTrackerProvider given at construction.
 */
package app.di.providers3

import app.analytics.FirebaseScreenTracker
import app.analytics.firebase.FirebaseScreenTrackerProvider
import javax.inject.Provider

class ProvideFirebaseAnalyticsFactory(
    private val `module`: AppProvidersModule,
    firebaseAnalyticsProvider: FirebaseScreenTrackerProvider
  ) : Provider<FirebaseScreenTracker> {
  /**
   * FirebaseScreenTrackerProvider is itself a Provider of FirebaseScreenTracker, so it is kept
   * here only through that interface.
   */
  private val firebaseAnalyticsProvider: Provider<FirebaseScreenTracker> = firebaseAnalyticsProvider

  public override fun get(): FirebaseScreenTracker  {
    
      // The module's provider method returns the provided instance unchanged.
      return firebaseAnalyticsProvider.get()
    
  }
}
