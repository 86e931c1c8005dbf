package app.di.registry

import scope.Scope
import app.session.key.KeyValue
import app.session.key.RootKey
import options.KoinScope
import java.util.concurrent.ConcurrentHashMap

/**
 * Scopes Registry - Koin
 */
internal class ScopeRegistry(val koin: KoinScope) {

    // all unique scopes qualifier
    val qualifiers: HashSet<KeyValue> = HashSet()

    // map of <scope-id, Scope>
    val scopes: ConcurrentHashMap<String, Scope> = ConcurrentHashMap()

    // root scope
    val rootScope = Scope(rootQualifier, "_root_", true, koin)

    companion object {
        val rootQualifier: RootKey = RootKey()
    }

    /**
     * Runs after the property initializers, so rootScope already exists; its "_root_" key here
     * must match the id it was built with.
     */
    init {
        qualifiers.add(rootQualifier)
        scopes["_root_"] = rootScope
    }
}
