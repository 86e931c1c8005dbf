/*
 * Hands out a dependency taken from the single source provider, checked against the type that id
 * selects. Ids 0 to 7 map to fixed types, and any other id, negative ones included, maps to
 * MapWorkerFactory.
 */
package app.injection

import app.accounts.navigation.BubblePresenter
import app.config.AppConfigAdapter
import app.images.SqliteImageCache
import app.garleza.AddressDetailsQuery
import appconfig.AppConfigSource
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.QueryFactory
import nz.co.belretro.droidbanking.framework.networkrequest.logic.providers.TraceIdProvider
import nz.co.belretro.droidbanking.util.SpannableFactory

class ModuleDependencyProvider(
    private val module: AppModule,
    private val source: javax.inject.Provider<*>,
    private val id: Int
) : javax.inject.Provider<Any> {
    /**
     * Most casts only check the type and return the same object. Id 4 instead wraps the
     * AppConfigSource in a new AppConfigAdapter on each call. A mismatch throws
     * ClassCastException.
     */
    override fun get(): Any = when (this.id) {
        0 -> (this.source.get() as BubblePresenter)
        1 -> (this.source.get() as AddressDetailsQuery)
        2 -> (this.source.get() as CustomerDetailsRequestProvider)
        3 -> (this.source.get() as SqliteImageCache)
        4 -> (this.source.get() as AppConfigSource).let {
            AppConfigAdapter(it)
        }
        5 -> (this.source.get() as QueryFactory)
        6 -> (this.source.get() as SpannableFactory)
        7 -> (this.source.get() as TraceIdProvider)
        else -> (this.source.get() as MapWorkerFactory)
    }

}
