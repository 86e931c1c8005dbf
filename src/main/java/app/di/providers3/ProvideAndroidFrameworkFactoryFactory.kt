/*
 * Supplies an AndroidFrameworkFactory by passing each get call on to the provider kept in the
 * shared instance holder.
 */
package app.di.providers3

import app.android.AndroidFrameworkFactory
import app.android.AndroidFrameworkFactoryProvider
import javax.inject.Provider

class ProvideAndroidFrameworkFactoryFactory(
    private val `module`: AppProvidersModule
  ) : Provider<AndroidFrameworkFactory> {
  /**
   * This is read once when the factory is built, so every get goes to that same provider.
   */
  private val provider: Provider<AndroidFrameworkFactory> =
      AndroidFrameworkFactoryProvider.InstanceHolder.INSTANCE

  public override fun get(): AndroidFrameworkFactory  {
    
      // The module's provider method returns the provided instance unchanged.
      return provider.get()
    
  }
}
