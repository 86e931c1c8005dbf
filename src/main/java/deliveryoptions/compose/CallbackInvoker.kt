/*
 * A function object that runs the wrapped no-argument callback on each invocation.
 */
package deliveryoptions.compose

internal class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
