package app.contactus.di

import app.analytics.FirebaseScreenTracker
import app.scheduler.SchedulerProvider

class FirebaseAnalyticsProvider(
    val module: ContactUsModule,
    schedulerProvider: SchedulerProvider
) : javax.inject.Provider<FirebaseScreenTracker> {

    /**
     * Each get forwards to this injected provider; no instance is held here.
     */
    val provider: javax.inject.Provider<FirebaseScreenTracker> = schedulerProvider as javax.inject.Provider<FirebaseScreenTracker>

    override fun get(): FirebaseScreenTracker = provider.get()
}
