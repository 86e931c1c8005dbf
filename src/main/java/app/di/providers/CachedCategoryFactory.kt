/*
 * Supplies a CategoryGrouper from the shared provider held in SingletonFactory.InstanceHolder.
 */
package app.di.providers

import app.injection.provider.CategoryGrouper
import app.injection.provider.SingletonFactory
import javax.inject.Provider

class CachedCategoryFactory(private val module: InjectorModule) : Provider<CategoryGrouper> {

    private val provider = SingletonFactory.InstanceHolder.INSTANCE

    override fun get(): CategoryGrouper {
        with(module) {
            // The cast throws ClassCastException if that provider returns a different type.
            return provider.get() as CategoryGrouper
        }
    }
}
