/*
 * Supplies a CashFlowCategoryFilter by returning whatever the injected provider gives on each get
 * call, within the module's scope.
 */
package app.di.providers

import activity.cashflow.CashFlowCategoryFilter
import javax.inject.Provider

class CategoryFilterFactory(
    private val module: InjectorModule,
    private val provider: Provider<CashFlowCategoryFilter>,
) : Provider<CashFlowCategoryFilter> {
    override fun get(): CashFlowCategoryFilter {
        with(module) {
            return provider.get()
        }
    }
}
