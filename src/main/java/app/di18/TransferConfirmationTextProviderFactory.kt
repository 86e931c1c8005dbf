/*
 * Makes TransferConfirmationTextProvider available through a wrapper that holds no state beyond
 * the injected provider. Whether get() yields a new or a shared instance is therefore decided
 * entirely by that provider.
 */
package app.di18

import app.transfer.TransferConfirmationTextProvider
import javax.inject.Provider

public class TransferConfirmationTextProviderFactory(
    private val module: PaymentsModule,
    private val provider: Provider<TransferConfirmationTextProvider>,
) : Provider<TransferConfirmationTextProvider> {
    /**
     * Each get() forwards to the injected TransferConfirmationTextProvider provider.
     */
    override public fun `get`(): TransferConfirmationTextProvider = provider.`get`()
}
