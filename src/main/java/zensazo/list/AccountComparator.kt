/*
 * Wraps a two-argument Int function as a Comparator used to sort accounts.
 */
package zensazo.list

import java.util.Comparator

class AccountComparator(private val function: (Any?, Any?) -> Int) :
        Comparator<Any?> {

    override fun compare(first: Any?, second: Any?) = function(first, second)
}
