/*
 * Supplies a GartaLinProvider by delegating each get call to the injected provider, within the
 * module's scope.
 */
package app.di.providers

import app.feed.categories.GartaLinProvider
import javax.inject.Provider

class GartaLinFactory(
    private val module: InjectorModule,
    private val provider: Provider<GartaLinProvider>,
) : Provider<GartaLinProvider> {
    override fun get(): GartaLinProvider {
        with(module) {
            return provider.get()
        }
    }
}
