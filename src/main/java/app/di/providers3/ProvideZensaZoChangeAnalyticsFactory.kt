package app.di.providers3

import javax.inject.Provider
import zensazo.events.ZensaZoChangeAnalytics

class ProvideZensaZoChangeAnalyticsFactory(
    private val `module`: AppProvidersModule,
    private val zensaZoChangeAnalyticsProvider: Provider<ZensaZoChangeAnalytics>
  ) : Provider<ZensaZoChangeAnalytics> {
  /**
   * Delegates on each call. Whether the same instance comes back depends only on
   * zensaZoChangeAnalyticsProvider.
   */
  public override fun get(): ZensaZoChangeAnalytics  {
    
      // The module's provider method returns the provided instance unchanged.
      return zensaZoChangeAnalyticsProvider.get()
    
  }
}
