/*
 * Supplies CRS and payment instruction provider objects to dependency injection from lazily
 * resolved providers. Each get() call resolves the stored providers, casts their results to the
 * expected types and constructs a new provider object. A provider that yields the wrong type fails
 * with ClassCastException.
 */
package app.crs

import android.content.Context
import javax.inject.Provider
import app.logging5.EventLoggerProvider
import modules.PaymentModule
import payments.PaymentInstructionProvider
import payments.PaymentInstructionService
import app.reporting.CommonReportingApi
import session.SessionProvider
import analytics.AnalyticsProvider
import app.logging3.ErrorLogger

// Serves two bindings; the constructor used decides which one get() builds
class CrsProviderFactory : Provider<Any> {
    /**
     * Set to 0 by the CRS constructor and 1 by the payment constructor; get() treats any non-zero
     * value as the payment case.
     */
    private val kind: Int
    private val firstProvider: Provider<*>
    private val secondProvider: Provider<*>
    private val thirdProvider: Provider<*>
    /**
     * Typed Any because it holds the service Provider in the CRS case and the PaymentModule in the
     * payment case.
     */
    private val dependency: Any

    constructor(
            contextProvider: Provider<*>,
            eventLoggerProvider: Provider<*>,
            crashlyticsProvider: Provider<*>,
            service: Provider<*>) {
        kind = 0
        firstProvider = contextProvider
        secondProvider = eventLoggerProvider
        thirdProvider = crashlyticsProvider
        dependency = service
    }

    override fun get(): Any {
        when (kind) {
            0 -> {
                val context = firstProvider.get() as Context
                val eventLoggerProvider = secondProvider.get() as EventLoggerProvider
                val crashlyticsProvider = thirdProvider.get() as ErrorLogger
                // In the CRS case dependency is a Provider, so it is cast and resolved like the
                // other three.
                val commonReportingStandardService = (dependency as Provider<*>).get() as CommonReportingApi
                return CrsProvider(
                        context,
                        eventLoggerProvider,
                        crashlyticsProvider,
                        commonReportingStandardService
                )
            }
            else -> {
                // The three providers are read by position: the first is the payment service, the
                // second the session and the third analytics.
                val paymentInstructionService = firstProvider.get() as PaymentInstructionService
                val sessionProvider = secondProvider.get() as SessionProvider
                val analyticsProvider = thirdProvider.get() as AnalyticsProvider
                return PaymentInstructionProvider(paymentInstructionService, sessionProvider, analyticsProvider)
            }
        }
    }

    constructor(
            module: PaymentModule,
            paymentInstructionServiceProvider: Provider<*>,
            sessionProvider: Provider<*>,
            analyticsProvider: Provider<*>) {
        kind = 1
        dependency = module
        firstProvider = paymentInstructionServiceProvider
        secondProvider = sessionProvider
        thirdProvider = analyticsProvider
    }
}
