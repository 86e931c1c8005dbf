/*
 * Provider for PaymentConfirmationTextProvider that adds nothing of its own, because each get()
 * delegates straight to the wrapped provider and so takes on its scoping.
 */
package app.di18

import app.payments.confirm.PaymentConfirmationTextProvider
import javax.inject.Provider

public class PaymentConfirmationTextProviderFactory(
    private val module: PaymentsModule,
    private val provider: Provider<PaymentConfirmationTextProvider>,
) : Provider<PaymentConfirmationTextProvider> {
    override public fun `get`(): PaymentConfirmationTextProvider = provider.`get`()
}
