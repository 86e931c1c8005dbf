/*
 * Keeps keys in a circular doubly linked list behind a keyless header sentinel, each node holding
 * an optional value list, plus a hash map from key to node.
 */
package multimap

public class LinkedMultimap<K, V> {
    // Sentinel of the circular list; its next node is the first entry
    val header = Node<K, V>(key = null)
    val index = HashMap<K, Node<K, V>>()

    class Node<K, V>(val key: K?) {
        var values: ArrayList<V>? = null

        // A new node links to itself, so a lone header is an empty list.
        var prev: Node<K, V> = this
        var next: Node<K, V> = this
    }

    /**
     * Emits {key:count} per node, with 0 for a null list, e.g. LinkedMultimap( {a:2}, {b:0} ).
     */
    override fun toString(): String {
        val builder = StringBuilder("LinkedMultimap( ")

        var node: Node<K, V>? = header.next
        while (node != header) {
            builder.append('{')
            builder.append(node!!.key)
            builder.append(':')
            if (node.values != null) {
                builder.append(node.values!!.size)
            } else {
                builder.append('0')
            }
            builder.append('}')
            node = node.next
            if (node != header) {
                builder.append(", ")
            }
        }
        builder.append(" )")

        return builder.toString()
    }
}
