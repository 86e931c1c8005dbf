/*
 * Hands out PaymentEventLogger by delegating every get() to the injected provider, with no extra
 * setup.
 */
package app.di18

import app.payments.confirm.PaymentEventLogger
import javax.inject.Provider

public class ProviderDelegateFactory(
    private val module: PaymentsModule,
    private val provider: Provider<PaymentEventLogger>,
) : Provider<PaymentEventLogger> {
    public override fun `get`(): PaymentEventLogger = provider.`get`()
}
