package app.di.providers3

import app.analytics3.AccountEventTracker
import javax.inject.Provider

class ProvideAccountEventTrackerFactory(
    private val `module`: AppProvidersModule,
    private val accountEventTrackerProvider2: Provider<AccountEventTracker>
  ) : Provider<AccountEventTracker> {
  /**
   * This AccountEventTracker comes from app.analytics3, which is a different type from the one in
   * ProvideCyneLixFactory.
   */
  public override fun get(): AccountEventTracker  {
    
      // The module's provider method returns the provided instance unchanged.
      return accountEventTrackerProvider2.get()
    
  }
}
