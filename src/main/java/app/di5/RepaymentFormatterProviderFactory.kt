/*
 * Supplies ChangeRepaymentFormatter instances by passing each get() call to the injected provider;
 * get() never reads the module.
 */
package app.di5

import javax.inject.Provider
import app.repayment2.ChangeRepaymentFormatter

class RepaymentFormatterProviderFactory(
        val module: AppModule,
        val provider: Provider<ChangeRepaymentFormatter>): Provider<ChangeRepaymentFormatter> {
    override fun get(): ChangeRepaymentFormatter {
        return provider.get()
    }
}
