package app.di18

import app.transfer.TransferConfirmationTexts2
import javax.inject.Provider

public class TransferConfirmationTextProviderFactory(
    private val module: PaymentsModule,
    private val provider: Provider<TransferConfirmationTexts2>,
) : Provider<TransferConfirmationTexts2> {
    /**
     * Each get() forwards to the injected TransferConfirmationTexts2 provider.
     */
    override public fun `get`(): TransferConfirmationTexts2 = provider.`get`()
}
