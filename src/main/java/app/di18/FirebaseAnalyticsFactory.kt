/*
 * Supplies the FirebaseScreenTracker binding by returning, on every get(), whatever the injected
 * SchedulerProvider's get() returns.
 */
package app.di18

import app.analytics.FirebaseScreenTracker
import app.scheduler.SchedulerProvider
import javax.inject.Provider

public class FirebaseAnalyticsFactory(
    private val module: PaymentsModule,
    private val `provider`: SchedulerProvider,
) : Provider<FirebaseScreenTracker> {
    public override fun `get`(): FirebaseScreenTracker = provider.`get`()
}
