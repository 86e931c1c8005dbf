/*
 * Discards every string it receives; it is the default for search text changes.
 */
package locator.map

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(it: String) {}
}
