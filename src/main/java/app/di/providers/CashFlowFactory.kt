/*
 * Supplies a CashFlowProvider by delegating every get call to the injected provider, within the
 * module's scope.
 */
package app.di.providers

import activity.cashflow.CashFlowProvider
import javax.inject.Provider

class CashFlowFactory(
    private val module: InjectorModule,
    private val provider: Provider<CashFlowProvider>,
) : Provider<CashFlowProvider> {
    override fun get(): CashFlowProvider {
        with(module) {
            return provider.get()
        }
    }
}
