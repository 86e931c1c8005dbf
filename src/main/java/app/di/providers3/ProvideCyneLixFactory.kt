package app.di.providers3

import cynelix.AccountEventTracker
import javax.inject.Provider

class ProvideCyneLixFactory(
    private val `module`: AppProvidersModule,
    private val accountEventTrackerProvider: Provider<AccountEventTracker>
  ) : Provider<AccountEventTracker> {
  /**
   * Nothing is cached here. Each call asks accountEventTrackerProvider again.
   */
  public override fun get(): AccountEventTracker  {
    
      // The module's provider method returns the provided instance unchanged.
      return accountEventTrackerProvider.get()
    
  }
}
