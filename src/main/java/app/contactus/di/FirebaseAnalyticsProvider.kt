/*
 * Supplies an AnalyticsProvider by treating the injected SchedulerProvider as a provider of
 * FirebaseScreenTracker and returning whatever its get() yields on each call.
 */
package app.contactus.di

import analytics.AnalyticsProvider
import app.analytics.FirebaseScreenTracker
import app.scheduler.SchedulerProvider

class FirebaseAnalyticsProvider(
    val module: ContactUsModule,
    schedulerProvider: SchedulerProvider
) : javax.inject.Provider<AnalyticsProvider> {

    val provider: javax.inject.Provider<FirebaseScreenTracker> = schedulerProvider as javax.inject.Provider<FirebaseScreenTracker>

    override fun get(): AnalyticsProvider = provider.get()
}
