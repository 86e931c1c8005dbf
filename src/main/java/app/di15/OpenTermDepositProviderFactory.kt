package app.di15

import javax.inject.Provider as a_2
import app.switchmap.OpenTermDepositPresenter

internal class OpenTermDepositProviderFactory (
        val module: TermDepositModule,
        val openTermDepositProviderProvider: a_2<OpenTermDepositPresenter>
) : a_2<OpenTermDepositPresenter> {
    /**
     * The injected provider alone decides whether each presenter is new or shared.
     */
    override fun get(): OpenTermDepositPresenter =
            openTermDepositProviderProvider.get()
}
