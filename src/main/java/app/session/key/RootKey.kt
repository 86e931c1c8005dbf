/*
 * Session key with a fixed value, so every RootKey instance is equal to every other and hashes
 * alike.
 */
package app.session.key

class RootKey : KeyValue {
  override val value = "_root_"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RootKey) return false

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int = value.hashCode()
  override fun toString() = value
}
