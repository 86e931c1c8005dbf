/*
 * A shared no-argument function object whose invoke does nothing.
 */
package paymentdetails

object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
