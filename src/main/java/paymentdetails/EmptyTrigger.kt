/*
 * A singleton that can be passed wherever a no-argument callback is needed.
 */
package paymentdetails

object EmptyTrigger : () -> Unit {
    override fun invoke() = Unit
}
