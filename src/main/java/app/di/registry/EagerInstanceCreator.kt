/*
 * Holds definitions marked for eager creation and creates each one in a single pass against a
 * context built for the root scope, then empties the set.
 */
package app.di.registry

import app.logging4.Level
import com.google.android.play.core.assetpacks.x2_2
import definition.Definition
import options.KoinScope
import java.util.concurrent.ConcurrentHashMap

internal class EagerInstanceCreator(val koin: KoinScope) {

    val scopes = ConcurrentHashMap<Any, Any>()
    val eagerDefinitions = HashSet<Definition<*>>()

    fun createEagerInstances() {
        if (eagerDefinitions.isNotEmpty()) {

            if (koin.logger.isLoggable(Level.DEBUG)) koin.logger.debug("Creating eager instances ...")

            val rootScopeInstanceContext = x2_2(koin, koin.registry.rootScope, null)

            eagerDefinitions.forEach { definition ->
                run {
                    definition.createInstance(rootScopeInstanceContext)
                }
            }
        }
        // The set is cleared even when it was already empty, so a second call creates nothing
        // until new definitions are added.
        eagerDefinitions.clear()
    }
}
