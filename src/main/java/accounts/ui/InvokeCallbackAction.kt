/*
 * Wraps a callback in a class implementing () -> Unit; each invoke calls the callback once.
 */
package accounts.ui

class InvokeCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
