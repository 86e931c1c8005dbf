/*
 * Delegates TermDepositEventLogger lookups to the injected provider; each get() asks it anew and
 * returns its result unchanged.
 */
package app.di15

import app.deposits.open.TermDepositEventLogger
import javax.inject.Provider

class OpenTermDepositV2LoggerFactory (
        val module: TermDepositModule,
        val openTermDepositV2LoggerProvider: Provider<TermDepositEventLogger>
) : Provider<TermDepositEventLogger> {
    override fun get(): TermDepositEventLogger =
            openTermDepositV2LoggerProvider.get()
}
