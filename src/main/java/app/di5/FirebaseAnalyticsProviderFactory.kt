/*
 * Supplies FirebaseScreenTracker instances by passing each get() call to the provider given to the
 * constructor, which is kept in a property.
 */
package app.di5

import app.analytics.FirebaseScreenTracker
import javax.inject.Provider
import app.scheduler.SchedulerProvider

class FirebaseAnalyticsProviderFactory(
        val module: AppModule,
        provider: SchedulerProvider): Provider<FirebaseScreenTracker> {
    val provider: Provider<FirebaseScreenTracker> = provider

    override fun get(): FirebaseScreenTracker {
        return provider.get()
    }
}
