/*
 * Adapts a two-argument Int function, such as StatementDateFunction, into a Comparator.
 */
package zensazo.list

import java.util.Comparator

class StatementDateComparator(private val function: (Any?, Any?) -> Int) :
        Comparator<Any?> {

    override fun compare(first: Any?, second: Any?) = function(first, second)
}
