/*
 * Delegating Provider for OpenTermDepositProvider: each get() calls the wrapped provider again, so
 * any scoping comes from that provider.
 */
package app.di15

import javax.inject.Provider
import app.switchmap.OpenTermDepositProvider

internal class OpenTermDepositProviderFactory (
        val module: TermDepositModule,
        val openTermDepositProviderProvider: Provider<OpenTermDepositProvider>
) : Provider<OpenTermDepositProvider> {
    override fun get(): OpenTermDepositProvider =
            openTermDepositProviderProvider.get()
}
