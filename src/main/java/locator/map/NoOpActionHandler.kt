/*
 * Ignores every call; it is the default search action in AppBarInteractions.
 */
package locator.map

object NoOpActionHandler : () -> Unit {
    override fun invoke() {}
}
