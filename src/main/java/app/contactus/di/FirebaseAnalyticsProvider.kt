package app.contactus.di

import app.analytics.FirebaseScreenTracker
import app.scheduler.SchedulerProvider

class FirebaseAnalyticsProvider(
    val module: ContactUsModule,
    schedulerProvider: SchedulerProvider
) : fc.a_2<FirebaseScreenTracker> {

    /**
     * Each get forwards to this injected provider; no instance is held here.
     */
    val provider: fc.a_2<FirebaseScreenTracker> = schedulerProvider

    override fun get(): FirebaseScreenTracker = provider.get()
}
