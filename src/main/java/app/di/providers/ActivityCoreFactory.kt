/*
 * Supplies an ActivityCoreProvider by passing each get call straight to the injected provider,
 * inside the module's scope.
 */
package app.di.providers

import activity.cashflow.ActivityCoreProvider
import javax.inject.Provider

class ActivityCoreFactory(
    private val module: InjectorModule,
    private val provider: Provider<ActivityCoreProvider>,
) : Provider<ActivityCoreProvider> {
    override fun get(): ActivityCoreProvider {
        with(module) {
            return provider.get()
        }
    }
}
