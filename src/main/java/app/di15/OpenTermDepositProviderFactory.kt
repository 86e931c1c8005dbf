package app.di15

import javax.inject.Provider as a_2
import app.switchmap.OpenTermDepositProvider

internal class OpenTermDepositProviderFactory (
        val module: TermDepositModule,
        val openTermDepositProviderProvider: a_2<OpenTermDepositProvider>
) : a_2<OpenTermDepositProvider> {
    /**
     * The injected provider alone decides whether each presenter is new or shared.
     */
    override fun get(): OpenTermDepositProvider =
            openTermDepositProviderProvider.get()
}
