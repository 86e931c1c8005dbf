/*
 * Keeps a registry's instance factories keyed by a string built from each definition's type,
 * qualifier and scope qualifier, next to qualifier, scope and callback sets. Identity is a random
 * UUID, so equality and hashing follow id alone.
 */
package app.registry2

import app.instance.InstanceFactory
import app.instance.TypeQualifier
import app.session.key.KeyValue
import app.utils.AppUtils
import com.google.gson.internal.i_2
import java.util.UUID

class BeanRegistry(val isRoot: Boolean = false) {
    val id = UUID.randomUUID().toString()
    val qualifiers = HashSet<TypeQualifier<*>>()
    val factories = HashMap<String, InstanceFactory<*>>()
    val scopes = HashSet<KeyValue>()
    val callbacks = ArrayList<Any>()

    fun register(factory: InstanceFactory<*>) {
        val definition = factory.definition
        addFactory(i_2.A(definition.primaryType, definition.qualifier, definition.scopeQualifier), factory, false)
    }

    /**
     * A factory is stored when replace is set or the key is new. For an existing key without
     * replace, as register always requests, AppUtils.checkDuplicateDefinition runs and, if it
     * returns, a NullPointerException is thrown.
     */
    fun addFactory(mapping: String, factory: InstanceFactory<*>, replace: Boolean) {
        val exists = factories.containsKey(mapping)
        if (replace || !exists) {
            factories.put(mapping, factory)
            return
        }
        AppUtils.checkDuplicateDefinition(factory,mapping)
        throw NullPointerException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other != null && javaClass == other.javaClass) {
            val registry = other as BeanRegistry
            return if (id != registry.id) false else true
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
