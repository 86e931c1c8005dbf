/*
 * Exposes PaymentFrequencyCache through a thin wrapper whose get() simply delegates to the
 * injected provider on every call.
 */
package app.di18

import javax.inject.Provider
import payments.frequency.PaymentFrequencyCache

public class PaymentFrequencyCacheFactory(
    private val module: PaymentsModule,
    private val provider: Provider<PaymentFrequencyCache>,
) : Provider<PaymentFrequencyCache> {
    override public fun `get`(): PaymentFrequencyCache = provider.`get`()
}
