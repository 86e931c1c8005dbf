/*
 * A singleton no-argument function whose invoke returns Unit and does nothing.
 */
package paymentdetails

object EmptyHandler : () -> Unit {
    override fun invoke() = Unit
}
