package app.di15

import app.deposits.open.TermDepositOpener
import javax.inject.Provider as a_2

class OpenTermDepositLegacyProviderFactory (
        val module: TermDepositModule,
        val openTermDepositLegacyProviderProvider: a_2<TermDepositOpener>
) : a_2<TermDepositOpener> {
    /**
     * Only delegates; the injected provider decides whether the opener is shared.
     */
    override fun get(): TermDepositOpener =
            openTermDepositLegacyProviderProvider.get()
}
