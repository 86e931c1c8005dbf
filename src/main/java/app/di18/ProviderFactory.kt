/*
 * Binds AccountWarningProvider as a pass-through, so each get() returns exactly what the wrapped
 * provider returns.
 */
package app.di18

import app.transfer.AccountWarningProvider
import javax.inject.Provider

public class ProviderFactory(
    private val module: PaymentsModule,
    private val provider: Provider<AccountWarningProvider>,
) : Provider<AccountWarningProvider> {
    override public fun `get`(): AccountWarningProvider = provider.`get`()
}
