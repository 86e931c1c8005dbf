/*
 * A no-argument function object that ignores every call and does nothing.
 */
package paymentdetails

object EmptyListener : () -> Unit {
    override fun invoke() = Unit
}
