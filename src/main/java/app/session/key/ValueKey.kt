/*
 * Session key identified by the class name that ClassNameCache gives for a type. Equality and
 * hashing use only that name, so keys built for the same class compare equal. The mutable typeRef
 * never affects map lookup.
 */
package app.session.key

import app.reflect.names.ClassNameCache
import reflection.Member
import kotlin.reflect.KClass

/** Key whose value is the name of class [type]. */
class ValueKey(type: KClass<*>) : KeyValue {

  override val value: String = ClassNameCache.nameOf(type)

  var typeRef: Member<*>? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ValueKey
    if (value != other.value) return false
    return true
  }

  override fun hashCode() =
    value.hashCode()
  override fun toString() = "q:'$value'"
}
