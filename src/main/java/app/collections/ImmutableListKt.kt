/*
 * Converts any iterable to an ImmutableList3. An existing ImmutableList3 is returned unchanged,
 * and a Builder is built. A Collection is added to the empty leaf list in one plusAll call. Any
 * other iterable is streamed into a fresh builder, which is then built.
 */
package app.collections

import app.persistentlist.LeafPersistentList

fun <T> Iterable<T>.toImmutableList(): ImmutableList3<T> {
    var result: ImmutableList3<T>?

    var existing = this as? ImmutableList3<T>
    if (existing == null) {
        var built: ImmutableList3<T>? = null
        val builder = this as? ImmutableList3.Builder<T>
        if (builder != null) {
            built = builder.build()
        }
        if (built != null) {
            result = built
        } else {
            val empty = LeafPersistentList.EMPTY
            if (this is Collection) {
                result = empty.plusAll(this)
            } else {
                val listBuilder = empty.builder()
                this.toCollection(listBuilder)
                result = listBuilder.build()
            }
        }
    } else {
        result = existing
    }
    return result
}
