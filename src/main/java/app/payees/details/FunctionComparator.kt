/*
 * Adapts a two-argument Kotlin function to java.util.Comparator by delegating compare to it.
 */
package app.payees.details

class FunctionComparator<T>(private val comparison: (T, T) -> Int) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return comparison.invoke(o1, o2)
    }
}
