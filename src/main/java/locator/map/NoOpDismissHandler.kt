/*
 * Ignores every call; it is the default for the search bar back button.
 */
package locator.map

object NoOpDismissHandler : () -> Unit {
    override fun invoke() {}
}
