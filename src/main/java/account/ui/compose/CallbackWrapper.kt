/*
 * Wraps a no-argument action so each invoke call forwards to it.
 */
package account.ui.compose

internal class CallbackWrapper(private val action: () -> Unit) : () -> Unit {

    override fun invoke() = action.invoke()
}
