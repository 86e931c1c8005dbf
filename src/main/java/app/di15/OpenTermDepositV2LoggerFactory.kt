package app.di15

import app.deposits.open.TermDepositEventLogger
import javax.inject.Provider as a_2

class OpenTermDepositV2LoggerFactory (
        val module: TermDepositModule,
        val openTermDepositV2LoggerProvider: a_2<TermDepositEventLogger>
) : a_2<TermDepositEventLogger> {
    /**
     * Only delegates; the injected provider decides whether loggers are shared.
     */
    override fun get(): TermDepositEventLogger =
            openTermDepositV2LoggerProvider.get()
}
