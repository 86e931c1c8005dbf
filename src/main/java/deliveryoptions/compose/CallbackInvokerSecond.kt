/*
 * A function object that forwards each invocation to the wrapped no-argument callback.
 */
package deliveryoptions.compose

internal class CallbackInvokerSecond(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
