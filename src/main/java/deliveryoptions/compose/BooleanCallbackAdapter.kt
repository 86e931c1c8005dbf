/*
 * Wraps a Boolean callback as a function object, forwarding each value unchanged.
 */
package deliveryoptions.compose

internal class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        callback(p1)
    }
}
