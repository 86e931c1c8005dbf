/*
 * A function object that invokes the wrapped no-argument callback each time it runs.
 */
package deliveryoptions.compose

internal class CallbackInvokerThird(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
