/*
 * A shared no-op callback for handlers that must do nothing.
 */
package app.termdeposit.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
