/*
 * Holds a scope object and a cache map, built either from a list and a given map or from a c_2
 * with a new concurrent map.
 */
package app.inject

import java.util.concurrent.ConcurrentHashMap
import options.c_2

class InstanceRegistry {
    val scope: Any
    val cache: Map<*, *>

    constructor(scope: List<*>, cache: Map<*, *>) {
        this.scope = scope
        this.cache = cache
    }

    constructor(_koin: c_2) {
        scope = _koin
        cache = ConcurrentHashMap<Any, Any>()
    }
}
