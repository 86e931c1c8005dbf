/*
 * Ignores every call; it is the default toggle action in AppBarInteractions.
 */
package locator.map

object NoOpClickHandler : () -> Unit {
    override fun invoke() {}
}
