/*
 * Supplies a SharedPrefsCategoryFilter by returning whatever the injected provider gives on each
 * get call, within the module's scope.
 */
package app.di.providers

import activityfeed.categoryfilter.SharedPrefsCategoryFilter
import javax.inject.Provider

class CategoryFilterSettingsFactory(
    private val module: InjectorModule,
    private val provider: Provider<SharedPrefsCategoryFilter>,
) : Provider<SharedPrefsCategoryFilter> {
    override fun get(): SharedPrefsCategoryFilter {
        with(module) {
            return provider.get()
        }
    }
}
