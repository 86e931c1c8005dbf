/*
 * Adapts an injected Provider<TermDepositOpener> into this Provider type; get() returns whatever
 * the wrapped provider yields, without caching.
 */
package app.di15

import app.deposits.open.TermDepositOpener
import javax.inject.Provider

class OpenTermDepositLegacyProviderFactory (
        val module: TermDepositModule,
        val openTermDepositLegacyProviderProvider: Provider<TermDepositOpener>
) : Provider<TermDepositOpener> {
    override fun get(): TermDepositOpener =
            openTermDepositLegacyProviderProvider.get()
}
