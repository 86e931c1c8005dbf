/*
 * Supplies TransferEventLogger by delegating each get() call to the injected provider and
 * returning its result unchanged.
 */
package app.di18

import app.transfer.TransferEventLogger
import javax.inject.Provider

public class ValueProviderFactory(
    private val module: PaymentsModule,
    private val provider: Provider<TransferEventLogger>,
) : Provider<TransferEventLogger> {
    override public fun `get`(): TransferEventLogger = provider.`get`()
}
