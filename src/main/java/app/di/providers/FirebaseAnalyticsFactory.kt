/*
 * Supplies a FirebaseScreenTracker by taking the SchedulerProvider's value and casting it.
 */
package app.di.providers

import app.analytics.FirebaseScreenTracker
import app.scheduler.SchedulerProvider
import javax.inject.Provider

class FirebaseAnalyticsFactory(
    private val module: InjectorModule,
    private val provider: SchedulerProvider,
) : Provider<FirebaseScreenTracker> {
    override fun get(): FirebaseScreenTracker {
        with(module) {
            // This cast throws ClassCastException unless the SchedulerProvider's get result is a
            // FirebaseScreenTracker.
            return provider.get() as FirebaseScreenTracker
        }
    }
}
