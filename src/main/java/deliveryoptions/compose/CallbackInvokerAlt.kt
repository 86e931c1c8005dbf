/*
 * A function object that calls the wrapped no-argument callback on each invocation.
 */
package deliveryoptions.compose

internal class CallbackInvokerAlt(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
