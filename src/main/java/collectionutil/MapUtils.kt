package collectionutil

/**
 * Map helpers.
 */
object MapUtils {
    /**
     * A copy of the map that keeps its iteration order and can be changed without touching it.
     */
    @JvmStatic
    fun <K, V> toLinkedHashMap(map: Map<K, V>): LinkedHashMap<K, V> = LinkedHashMap(map)
}
