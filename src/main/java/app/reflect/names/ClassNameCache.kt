/*
 * Memoizes one name per c_2 key in a shared concurrent map and computes it with v_2.i only when
 * the key is absent.
 */
package app.reflect.names

import reflection.c_2
import java.util.concurrent.ConcurrentHashMap
import ma.v_2

object ClassNameCache {

    @JvmField
    val names = ConcurrentHashMap<c_2<*>, String>()

    @JvmStatic
    fun nameOf(type: c_2<*>): String {
        var name = names[type]
        if (name == null) {
            name = v_2.i(type).name
            names[type] = name
        }
        return name
    }
}
